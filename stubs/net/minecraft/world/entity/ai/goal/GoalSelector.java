// Stand-in for Minecraft 1.20.1's GoalSelector: runs goals by priority (no flag conflicts).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();

	/** addGoal */
	public void m_25352_(int priority, Goal goal) {
		goals.add(new Entry(priority, goal));
		goals.sort(Comparator.comparingInt(entry -> entry.priority));
	}

	public void tick() {
		// Any usable goal starts; the game holds back a goal whose control flags a running goal of
		// higher priority holds.
		for (Entry entry : goals) {
			if (entry.running && !entry.goal.m_8045_()) {
				entry.running = false;
				entry.goal.m_8041_();
			} else if (!entry.running && entry.goal.m_8036_()) {
				entry.running = true;
				entry.goal.m_8056_();
			}
		}
		for (Entry entry : goals) {
			if (entry.running) {
				entry.goal.m_8037_();
			}
		}
	}

	private static final class Entry {
		private final int priority;
		private final Goal goal;
		private boolean running;

		private Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}
}
