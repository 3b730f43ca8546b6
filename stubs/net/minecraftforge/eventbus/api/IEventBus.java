// Stand-in for Forge's event bus: dispatches each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
	private final List<Listener<?>> listeners = new ArrayList<>();

	public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
		listeners.add(new Listener<>(type, listener));
	}

	/** Registers each static @SubscribeEvent method of a class under its parameter's event type. */
	@SuppressWarnings("unchecked")
	public void register(Class<?> subscriber) {
		for (Method method : subscriber.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
				Class<? extends Event> type = (Class<? extends Event>) method.getParameterTypes()[0];
				addListener(type, event -> invoke(method, event));
			}
		}
	}

	/**
	 * Calls listeners in the order they were added and returns nothing; Forge's bus orders
	 * listeners by priority and returns whether the event was cancelled.
	 */
	public void post(Event event) {
		for (Listener<?> listener : List.copyOf(listeners)) {
			listener.accept(event);
		}
	}

	private static void invoke(Method method, Event event) {
		try {
			method.setAccessible(true);
			method.invoke(null, event);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private record Listener<T extends Event>(Class<T> type, Consumer<T> consumer) {
		void accept(Event event) {
			if (type.isInstance(event)) {
				consumer.accept(type.cast(event));
			}
		}
	}
}
