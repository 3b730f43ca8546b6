/*
 * Runs a hostile mob that sits as a motionless 1x1 box until a player comes near, opens over a
 * timed transition, then hunts and grabs players before closing back into a box after a stretch
 * with nobody nearby. The state is a synced byte cycling camouflaged, opening, active and closing,
 * and m_8024_ and m_8119_ move it along on ticks when the level's f_46443_ flag is false. Size,
 * collision, travel, goals and animations all read the same state. A grab links this entity and
 * the held player through a synced entity id, a cached reference and a tag in the player's
 * persistent data. These are set together in startGrab and cleared together in clearGrabState.
 */
package pp.time.poppyplaytimeremastered.boxyboo.entity;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import pp.time.poppyplaytimeremastered.registry.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class BoxyBooEntity extends Monster implements GeoEntity {
    /**
     * Key under which a held player's persistent data stores the entity id of the Boxy Boo holding
     * them.
     */
    private static final String BOXY_BOO_GRABBER_TAG = "ProjectPlaytimeBoxyBooGrabber";
    /**
     * Squared horizontal reach before the target's m_20205_ is added. With m_20205_ at 0.6 the
     * limit is 9.04, so a target about 3.0 blocks away on the flat is still in reach.
     */
    private static final double ATTACK_REACH_SQR = 8.44D;
    /**
     * The absolute height difference must stay strictly below this for both melee hits and grabs.
     */
    private static final double MAX_ATTACK_HEIGHT_DIFFERENCE = 4.0D;
    /**
     * Each tick in liquid, vertical speed is capped at this value, so upward speed is replaced by
     * a steady sink.
     */
    private static final double LIQUID_SINK_SPEED = -0.08D;
    /**
     * Multiplier on the travel vector while active and either liquid check in m_7023_ holds.
     */
    private static final double LIQUID_TRAVEL_BOOST = 2.4D;

    /**
     * Counted down by one each tick in m_8119_. When it reaches zero the held player takes
     * Float.MAX_VALUE damage.
     */
    private static final int GRAB_DURATION_TICKS = 18;
    /**
     * The held player is placed this far along the facing direction and this far above the
     * entity's y, turned to face back toward it.
     */
    private static final double GRAB_FORWARD_DISTANCE = 1.9D;
    private static final double GRAB_HEIGHT_OFFSET = 1.1D;
    private static final float GRAB_VICTIM_YAW_OFFSET = 180.0F;

    /**
     * HIDE, IDLE and WALK loop on the "base" controller. The other five are only started through
     * triggerAnim on the "actions" controller, and DEATH holds its last frame.
     */
    private static final RawAnimation HIDE = RawAnimation.begin().thenLoop("hide_loop");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation OPEN = RawAnimation.begin().thenPlay("open");
    private static final RawAnimation CLOSE = RawAnimation.begin().thenPlay("close");
    private static final RawAnimation BITE_1 = RawAnimation.begin().thenPlay("bite1");
    private static final RawAnimation BITE_2 = RawAnimation.begin().thenPlay("bite2");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Horizontal inflation of the bounding box used for player searches. Vertical inflation is a
     * fixed 3 blocks, so the search area is a box rather than a sphere.
     */
    private static final double TRIGGER_RANGE = 10.0D;
    /**
     * Opening and closing last these many ticks, counted only where f_46443_ is false, before
     * becomeActive or becomeCamouflaged runs.
     */
    private static final int OPEN_DURATION_TICKS = 70;
    private static final int CLOSE_DURATION_TICKS = 20;
    /**
     * Inclusive range from which the number of player-free ticks before closing is drawn.
     */
    private static final int RECAMOUFLAGE_MIN_TICKS = 600;
    private static final int RECAMOUFLAGE_MAX_TICKS = 1000;

    /**
     * A fixed UUID lets m_8024_ test for the modifier and remove it by id without stacking copies.
     */
    private static final UUID CAMOUFLAGE_SLOW_UUID = UUID.fromString("a8411f0b-b219-44f7-8dd1-7fd0dcf5f9b3");
    /**
     * MULTIPLY_TOTAL with -1.0 scales the final value by (1 - 1) = 0. The 0.34 base of the
     * attribute it is applied to therefore becomes 0 while the entity is a box.
     */
    private static final AttributeModifier CAMOUFLAGE_SLOW = new AttributeModifier(
            CAMOUFLAGE_SLOW_UUID,
            "Boxy Boo camouflage slow",
            -1.0D,
            AttributeModifier.Operation.MULTIPLY_TOTAL
    );

    /**
     * Synced state byte holding one of the four STATE_ values below. A change to it also triggers
     * the dimension refresh in m_7350_.
     */
    private static final EntityDataAccessor<Byte> DATA_STATE = SynchedEntityData.m_135353_(BoxyBooEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Synced entity id of the held player, with -1 meaning none. getGrabbedPlayer falls back to it
     * whenever the cached reference is empty.
     */
    private static final EntityDataAccessor<Integer> DATA_GRABBED_PLAYER_ID = SynchedEntityData.m_135353_(BoxyBooEntity.class, EntityDataSerializers.f_135028_);

    private static final byte STATE_CAMOUFLAGED = 0;
    private static final byte STATE_OPENING = 1;
    private static final byte STATE_CLOSING = 2;
    private static final byte STATE_ACTIVE = 3;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * These counters are reset by each state change. openTicks and closeTicks advance only during
     * their transition, and noPlayerTicks advances only while active.
     */
    private int openTicks;
    private int closeTicks;
    private int noPlayerTicks;
    private int recamouflageAfterTicks;
    private int grabTicks;

    /**
     * Makes sure the death animation is triggered only once.
     */
    private boolean playedDeathAnim;

    /**
     * lockedYaw and lockedPos are what the box, transition and dying states pin the entity to each
     * tick in m_8119_. lockedYawSet stops the first tick from overwriting a yaw set by
     * lockCamouflageYaw.
     */
    private float lockedYaw;
    private boolean lockedYawSet;
    private Vec3 lockedPos;
    /**
     * Becomes true after two grounded, still ticks while camouflaged. Only then does
     * shouldFreezePhysics count camouflage, so a box spawned in the air can still fall.
     */
    private boolean camouflageAnchored;
    private int camouflageGroundedTicks;
    /**
     * Guards a single m_6210_ call in m_8119_ when onAddedToWorld has not already done it.
     */
    private boolean dimensionsPrimed;

    /**
     * Cached reference to the held player. The synced id is the fallback when this is null or
     * fails m_6084_.
     */
    private Player grabbedPlayer;

    /**
     * Only the minimum is used as the re-camouflage delay until becomeActive or becomeCamouflaged
     * rolls a new one.
     */
    public BoxyBooEntity(final EntityType<? extends Monster> type, final Level level) {
        super(type, level);
        this.f_21364_ = 6;
        this.m_21530_();

        this.lockedYaw = 0.0F;
        this.lockedYawSet = false;
        this.lockedPos = null;
        this.camouflageAnchored = false;
        this.camouflageGroundedTicks = 0;
        this.dimensionsPrimed = false;

        this.recamouflageAfterTicks = RECAMOUFLAGE_MIN_TICKS;
    }

    /**
     * Sets the locked yaw and applies it to three rotation fields at once. Because lockedYawSet
     * becomes true, the first m_8119_ keeps this yaw instead of copying the current one.
     */
    public void lockCamouflageYaw(final float yaw) {
        this.lockedYaw = yaw;
        this.lockedYawSet = true;
        this.m_146922_(yaw);
        this.m_5616_(yaw);
        this.f_20883_ = yaw;
    }

    /**
     * Returns false for any distance.
     */
    @Override
    public boolean m_6785_(final double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Registers both synced values with their defaults, so every new instance starts camouflaged
     * and holding nobody.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_STATE, STATE_CAMOUFLAGED);
        this.f_19804_.m_135372_(DATA_GRABBED_PLAYER_ID, -1);
    }

    /**
     * Starts from the Monster attribute set and sets six base values. The 0.34 value belongs to
     * the attribute that CAMOUFLAGE_SLOW is applied to in m_8024_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22277_, 28.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.35D);
    }

    /**
     * Every goal below checks isActive, so nothing moves or targets during camouflage or either
     * transition. Wandering and looking also require that there is no current target.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.15D, true) {
            @Override
            protected double m_6639_(final LivingEntity target) {
                return ATTACK_REACH_SQR + target.m_20205_();
            }

            @Override
            protected void m_6739_(final LivingEntity target, final double distanceToTargetSqr) {
                // The passed squared distance is ignored and horizontal distance is used instead,
                // so a target standing higher or lower still counts as close if the height gap is
                // below 4.
                final double horizontalDistanceSqr = BoxyBooEntity.this.distanceToHorizontalTargetSqr(target);
                final double verticalDistance = BoxyBooEntity.this.verticalAttackDistance(target);
                if (horizontalDistanceSqr <= this.m_6639_(target) && verticalDistance < MAX_ATTACK_HEIGHT_DIFFERENCE && this.m_25564_()) {
                    this.m_25563_();
                    // The attack goes through this class's m_7327_, which tries a grab first and
                    // falls back to normal damage.
                    this.f_25540_.m_7327_(target);
                }
            }

            @Override
            public boolean m_8036_() {
                // Both the start check and the continue check require the active state, so
                // startClose ends a running attack.
                return BoxyBooEntity.this.isActive() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return BoxyBooEntity.this.isActive() && super.m_8045_();
            }
        });

        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.85D) {
            @Override
            public boolean m_8036_() {
                return BoxyBooEntity.this.isActive() && BoxyBooEntity.this.m_5448_() == null && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return BoxyBooEntity.this.isActive() && BoxyBooEntity.this.m_5448_() == null && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F) {
            @Override
            public boolean m_8036_() {
                return BoxyBooEntity.this.isActive() && BoxyBooEntity.this.m_5448_() == null && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return BoxyBooEntity.this.isActive() && BoxyBooEntity.this.m_5448_() == null && super.m_8036_();
            }
        });

        // Player targeting is also gated on the active state. Targets chosen while boxed come only
        // from startEmerge.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true) {
            @Override
            public boolean m_8036_() {
                return BoxyBooEntity.this.isActive() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return BoxyBooEntity.this.isActive() && super.m_8045_();
            }
        });
    }

    private boolean isCamouflaged() {
        return this.f_19804_.m_135370_(DATA_STATE) == STATE_CAMOUFLAGED;
    }

    /**
     * True only while camouflaged and m_6084_ holds.
     */
    public boolean isMusicBoxActive() {
        return this.m_6084_() && this.isCamouflaged();
    }

    private boolean isEmerging() {
        return this.f_19804_.m_135370_(DATA_STATE) == STATE_OPENING;
    }

    private boolean isClosing() {
        return this.f_19804_.m_135370_(DATA_STATE) == STATE_CLOSING;
    }

    private boolean isActive() {
        return this.f_19804_.m_135370_(DATA_STATE) == STATE_ACTIVE;
    }

    private boolean isPlayingDeathAnimation() {
        return this.m_21224_();
    }

    /**
     * The cached player is used first. Otherwise the synced id is looked up in the level, and a
     * match is cached. Returns null for id -1, for an id that is not a Player, or when m_6084_
     * fails.
     */
    private Player getGrabbedPlayer() {
        if (this.grabbedPlayer != null && this.grabbedPlayer.m_6084_()) {
            return this.grabbedPlayer;
        }

        final int grabbedId = this.f_19804_.m_135370_(DATA_GRABBED_PLAYER_ID);
        if (grabbedId < 0) {
            return null;
        }

        if (this.m_9236_().m_6815_(grabbedId) instanceof Player player && player.m_6084_()) {
            this.grabbedPlayer = player;
            return player;
        }

        return null;
    }

    /**
     * Finds the held player from the cache or the synced id and removes their tag only if it still
     * names this entity. It then resets the cache, the countdown and the id to -1. A cached player
     * that failed m_6084_ is still cleared.
     */
    private void clearGrabState() {
        final Player player;
        if (this.grabbedPlayer != null) {
            player = this.grabbedPlayer;
        } else {
            final int grabbedId = this.f_19804_.m_135370_(DATA_GRABBED_PLAYER_ID);
            player = grabbedId >= 0 && this.m_9236_().m_6815_(grabbedId) instanceof Player grabbed ? grabbed : null;
        }

        if (player != null) {
            this.clearGrabbedPlayer(player);
        }

        this.grabbedPlayer = null;
        this.grabTicks = 0;
        this.f_19804_.m_135381_(DATA_GRABBED_PLAYER_ID, -1);
    }

    private boolean isGrabbingVictim() {
        return this.getGrabbedPlayer() != null;
    }

    /**
     * Every condition must hold. The check rejects a second grab while already holding someone,
     * and any player whose tag names another Boxy Boo that still holds them.
     */
    private boolean canGrabPlayer(final Player player) {
        return this.isActive()
                && player != null
                && player.m_6084_()
                && !player.m_7500_()
                && !player.m_5833_()
                && !this.isGrabbingVictim()
                && !this.isPlayerGrabbed(player)
                && this.distanceToHorizontalTargetSqr(player) <= ATTACK_REACH_SQR + player.m_20205_()
                && this.verticalAttackDistance(player) < MAX_ATTACK_HEIGHT_DIFFERENCE;
    }

    /**
     * Refuses when f_46443_ is set, so grabs begin in only one place and reach the other side
     * through the synced id. Locking position and yaw here lets the freeze code in m_8119_ pin the
     * entity for the whole 18 ticks. Returning true tells callers to skip normal damage.
     */
    private boolean startGrab(final Player player) {
        if (this.m_9236_().f_46443_ || !this.canGrabPlayer(player)) {
            return false;
        }

        this.grabbedPlayer = player;
        this.grabTicks = GRAB_DURATION_TICKS;
        this.f_19804_.m_135381_(DATA_GRABBED_PLAYER_ID, player.m_19879_());
        this.markPlayerGrabbed(player);
        this.m_21573_().m_26573_();
        this.lockedPos = this.m_20182_();
        this.lockedYaw = this.m_146908_();
        this.lockedYawSet = true;
        this.m_5496_(ModSounds.BOXY_BOO_JUMPSCARE.get(), 1.0F, 1.0F);
        this.triggerAnim("actions", "bite2");
        return true;
    }

    // The grabbing entity's id is stored on the player so only one Boxy Boo holds them at a time
    private boolean isPlayerGrabbed(final Player player) {
        // A missing tag reads as 0, which counts as free. A nonzero value counts only while it is
        // the id of a Boxy Boo in this level that still holds the player, so a tag left behind by
        // a removed holder, a disconnect or a restart frees the player.
        final int holderId = player.getPersistentData().m_128451_(BOXY_BOO_GRABBER_TAG);
        return holderId != 0 && this.m_9236_().m_6815_(holderId) instanceof BoxyBooEntity holder && holder.getGrabbedPlayer() == player;
    }

    /**
     * Overwrites any earlier value with this entity's id.
     */
    private void markPlayerGrabbed(final Player player) {
        player.getPersistentData().m_128405_(BOXY_BOO_GRABBER_TAG, this.m_19879_());
    }

    /**
     * Removes the tag only when it still holds this entity's id, so a player re-marked by another
     * holder is not freed.
     */
    private void clearGrabbedPlayer(final Player player) {
        if (player.getPersistentData().m_128451_(BOXY_BOO_GRABBER_TAG) == this.m_19879_()) {
            player.getPersistentData().m_128473_(BOXY_BOO_GRABBER_TAG);
        }
    }

    /**
     * Runs every tick after super.m_8119_ and does nothing without a held player. With a forward
     * vector f, the player is placed at (x + 1.9 f.x, y + 1.1, z + 1.9 f.z). For example, with f =
     * (1, 0, 0) and the entity at (10, 64, 5), the player lands at (11.9, 65.1, 5).
     */
    private void positionGrabbedPlayer() {
        final Player player = this.getGrabbedPlayer();
        if (player == null) {
            return;
        }

        final Vec3 forward = Vec3.m_82498_(0.0F, this.m_146908_());
        final double grabX = this.m_20185_() + forward.f_82479_ * GRAB_FORWARD_DISTANCE;
        final double grabY = this.m_20186_() + GRAB_HEIGHT_OFFSET;
        final double grabZ = this.m_20189_() + forward.f_82481_ * GRAB_FORWARD_DISTANCE;
        final float playerYaw = this.m_146908_() + GRAB_VICTIM_YAW_OFFSET;

        player.m_19890_(grabX, grabY, grabZ, playerYaw, 0.0F);
        // The three extra position fields get the same point as the teleport. Rotation fields are
        // all set to playerYaw, and motion, fall distance and the flag passed to m_6853_ are reset
        // every tick while held.
        player.f_19854_ = grabX;
        player.f_19855_ = grabY;
        player.f_19856_ = grabZ;
        player.m_146867_();
        player.m_5616_(playerYaw);
        player.f_20886_ = playerYaw;
        player.f_20883_ = playerYaw;
        player.f_20884_ = playerYaw;
        player.m_146926_(0.0F);
        player.f_19860_ = 0.0F;
        player.m_20256_(Vec3.f_82478_);
        player.f_19812_ = true;
        player.m_6853_(false);
        player.f_19789_ = 0.0F;
    }

    /**
     * A state change makes m_6210_ run, so the 1x1 box size from m_6972_ starts or stops applying
     * on both sides.
     */
    @Override
    public void m_7350_(final EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (DATA_STATE.equals(key)) {
            this.m_6210_();
        }
    }

    /**
     * Setting dimensionsPrimed here prevents m_8119_ from repeating the same refresh.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        this.m_6210_();
        this.dimensionsPrimed = true;
    }

    /**
     * All three box states use a fixed 1x1 size. Only the active state uses the type's normal
     * dimensions.
     */
    @Override
    public EntityDimensions m_6972_(final Pose pose) {
        if (this.isCamouflaged() || this.isEmerging() || this.isClosing()) {
            return EntityDimensions.m_20398_(1.0F, 1.0F);
        }

        return super.m_6972_(pose);
    }

    /**
     * Returns false in all three box states and defers to super when active.
     */
    @Override
    public boolean m_6094_() {
        if (this.isCamouflaged() || this.isEmerging() || this.isClosing()) {
            return false;
        }

        return super.m_6094_();
    }

    @Override
    protected boolean m_7341_(final Entity vehicle) {
        return false;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    /**
     * The result is passed to m_20242_ at the start of each m_8119_. A camouflaged box counts only
     * after anchoring, so it keeps falling until it has settled.
     */
    private boolean shouldFreezePhysics() {
        return this.isPlayingDeathAnimation()
                || this.isGrabbingVictim()
                || (this.isCamouflaged() && this.camouflageAnchored);
    }

    /**
     * Ignores y. For example, dx = 3 and dz = 0 give 9, which is within the 9.04 limit for a
     * target whose m_20205_ is 0.6.
     */
    private double distanceToHorizontalTargetSqr(final LivingEntity target) {
        final double dx = target.m_20185_() - this.m_20185_();
        final double dz = target.m_20189_() - this.m_20189_();
        return dx * dx + dz * dz;
    }

    private double verticalAttackDistance(final LivingEntity target) {
        return Math.abs(target.m_20186_() - this.m_20186_());
    }

    /**
     * A threshold of 1.0E-4 on squared speed means about 0.01 blocks per tick horizontally. It
     * decides whether WALK or IDLE plays.
     */
    private boolean hasHorizontalMovement() {
        final Vec3 movement = this.m_20184_();
        return movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_ > 1.0E-4D;
    }

    /**
     * Zeroes all motion. freezeHorizontalOnly below keeps the vertical component, so an
     * unsupported entity can still drop.
     */
    private void freezeInPlace() {
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.f_19789_ = 0.0F;
        this.m_6858_(false);
        this.m_21561_(false);
    }

    private void freezeHorizontalOnly() {
        this.m_21573_().m_26573_();
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        this.f_19789_ = 0.0F;
        this.m_6858_(false);
        this.m_21561_(false);
    }

    /**
     * Chooses between the two freezes using m_20096_. freezeTransitionMotion below applies the
     * same rule.
     */
    private void freezeAsBox() {
        if (this.m_20096_()) {
            this.freezeInPlace();
        } else {
            this.freezeHorizontalOnly();
        }
    }

    private void freezeTransitionMotion() {
        if (this.m_20096_()) {
            this.freezeInPlace();
        } else {
            this.freezeHorizontalOnly();
        }
    }

    /**
     * Keeps players that pass m_6084_ and fail both m_5833_ and m_7500_, then returns the one with
     * the smallest m_20280_. Returns null when none match.
     */
    private Player findNearestSurvivalPlayer(final double range) {
        final AABB box = this.m_20191_().m_82377_(range, 3.0D, range);
        final List<Player> players = this.m_9236_().m_6443_(
                Player.class,
                box,
                p -> p.m_6084_() && !p.m_5833_() && !p.m_7500_()
        );

        return players.stream().min(Comparator.comparingDouble(p -> p.m_20280_(this))).orElse(null);
    }

    /**
     * Only works from camouflage. The target is set to null if it fails the same two checks used
     * in the player search. Locking position and yaw here holds the box still for the 70-tick
     * open.
     */
    private void startEmerge(final Player target) {
        if (!this.isCamouflaged()) {
            return;
        }

        this.f_19804_.m_135381_(DATA_STATE, STATE_OPENING);
        this.openTicks = 0;
        this.noPlayerTicks = 0;

        if (target == null || target.m_7500_() || target.m_5833_()) {
            this.m_6710_(null);
        } else {
            this.m_6710_(target);
        }

        this.lockedYaw = this.m_146908_();
        this.lockedYawSet = true;
        this.lockedPos = this.m_20182_();
        this.freezeInPlace();
        this.triggerAnim("actions", "open");
    }

    /**
     * Only works from active. It drops the target and locks position and yaw for the 20-tick
     * close.
     */
    private void startClose() {
        if (!this.isActive()) {
            return;
        }

        this.f_19804_.m_135381_(DATA_STATE, STATE_CLOSING);
        this.closeTicks = 0;
        this.noPlayerTicks = 0;
        this.m_6710_(null);
        this.lockedYaw = this.m_146908_();
        this.lockedYawSet = true;
        this.lockedPos = this.m_20182_();
        this.freezeInPlace();
        this.triggerAnim("actions", "close");
    }

    /**
     * Does nothing while holding a victim, so the target cannot switch away from the held player.
     */
    private void acquireNearestTarget() {
        if (this.isGrabbingVictim()) {
            return;
        }

        final Player p = this.findNearestSurvivalPlayer(TRIGGER_RANGE);
        if (p != null) {
            this.m_6710_(p);
        }
    }

    /**
     * With a bound of 1000 - 600 + 1 = 401, m_188503_ adds 0 through 400, giving 600 through 1000.
     * The guard covers constants set so max is not above min.
     */
    private int rollRecamouflageAfterTicks() {
        final int min = RECAMOUFLAGE_MIN_TICKS;
        final int max = RECAMOUFLAGE_MAX_TICKS;
        if (max <= min) {
            return min;
        }

        return min + this.f_19796_.m_188503_(max - min + 1);
    }

    /**
     * Any leftover grab is cleared and lockedPos is released so movement resumes. The target set
     * during startEmerge is kept when it is still a valid player; otherwise the nearest one is
     * picked.
     */
    private void becomeActive() {
        this.f_19804_.m_135381_(DATA_STATE, STATE_ACTIVE);
        this.openTicks = 0;
        this.closeTicks = 0;
        this.noPlayerTicks = 0;
        this.clearGrabState();

        this.recamouflageAfterTicks = this.rollRecamouflageAfterTicks();

        this.lockedPos = null;

        if (!this.m_9236_().f_46443_) {
            final LivingEntity cur = this.m_5448_();
            if (!(cur instanceof Player player) || player.m_7500_() || player.m_5833_() || !player.m_6084_()) {
                this.acquireNearestTarget();
            }
        }
    }

    /**
     * Anchoring restarts from zero, so the box must settle for two grounded ticks again before
     * physics is fully frozen.
     */
    private void becomeCamouflaged() {
        this.f_19804_.m_135381_(DATA_STATE, STATE_CAMOUFLAGED);
        this.openTicks = 0;
        this.closeTicks = 0;
        this.noPlayerTicks = 0;
        this.clearGrabState();

        this.recamouflageAfterTicks = this.rollRecamouflageAfterTicks();

        this.m_6710_(null);
        this.lockedYaw = this.m_146908_();
        this.lockedYawSet = true;
        this.camouflageGroundedTicks = 0;
        this.camouflageAnchored = false;
        this.lockedPos = null;
        this.freezeAsBox();
    }

    @Override
    public void m_7023_(final Vec3 travelVector) {
        // Box states travel with zero input, so only outside forces such as gravity move them.
        if (this.isCamouflaged() || this.isEmerging() || this.isClosing()) {
            super.m_7023_(Vec3.f_82478_);
        } else if (this.isActive() && (this.m_20069_() || this.m_20077_())) {
            super.m_7023_(travelVector.m_82490_(LIQUID_TRAVEL_BOOST));
        } else {
            super.m_7023_(travelVector);
        }
    }

    /**
     * Holding a victim takes priority over everything else, with the entity turning toward the
     * player and frozen. The speed modifier is then added or removed to match the state before any
     * state logic runs.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();

        if (this.isGrabbingVictim()) {
            final Player grabbedPlayer = this.getGrabbedPlayer();
            if (grabbedPlayer != null) {
                this.m_21563_().m_24960_(grabbedPlayer, 360.0F, 360.0F);
            }
            this.freezeInPlace();
            return;
        }

        if (this.isCamouflaged() || this.isEmerging() || this.isClosing()) {
            if (this.m_21051_(Attributes.f_22279_) != null && !this.m_21051_(Attributes.f_22279_).m_22109_(CAMOUFLAGE_SLOW)) {
                this.m_21051_(Attributes.f_22279_).m_22118_(CAMOUFLAGE_SLOW);
            }
        } else if (this.m_21051_(Attributes.f_22279_) != null && this.m_21051_(Attributes.f_22279_).m_22109_(CAMOUFLAGE_SLOW)) {
            this.m_21051_(Attributes.f_22279_).m_22120_(CAMOUFLAGE_SLOW_UUID);
        }

        // A camouflaged box checks for a player every call and opens as soon as one is within
        // range.
        if (this.isCamouflaged()) {
            this.freezeAsBox();
            final Player p = this.findNearestSurvivalPlayer(TRIGGER_RANGE);
            if (p != null) {
                this.startEmerge(p);
            }
            return;
        }

        if (this.isEmerging()) {
            this.freezeTransitionMotion();
            return;
        }

        // The state is set back to camouflaged first because startEmerge returns early for any
        // other state. A player who walks up mid-close therefore makes the box reopen at once.
        if (this.isClosing()) {
            this.freezeTransitionMotion();
            final Player p = this.findNearestSurvivalPlayer(TRIGGER_RANGE);
            if (p != null) {
                this.lockedYaw = this.m_146908_();
                this.f_19804_.m_135381_(DATA_STATE, STATE_CAMOUFLAGED);
                this.startEmerge(p);
            }
            return;
        }

        // When active, a grab is tried on the current player target first. Otherwise noPlayerTicks
        // counts consecutive calls with nobody in range and resets when someone appears. With a
        // rolled delay of 750, 750 empty calls in a row start the close.
        final LivingEntity currentTarget = this.m_5448_();
        if (currentTarget instanceof Player player && this.startGrab(player)) {
            return;
        }

        final Player p = this.findNearestSurvivalPlayer(TRIGGER_RANGE);
        if (p == null) {
            this.noPlayerTicks++;
            if (this.noPlayerTicks >= this.recamouflageAfterTicks) {
                this.startClose();
            }
        } else {
            this.noPlayerTicks = 0;
        }
    }

    @Override
    public boolean m_7327_(final Entity target) {
        // A grab replaces normal damage whenever canGrabPlayer allows it. bite1 plays only after a
        // normal hit that landed.
        if (target instanceof Player player && this.startGrab(player)) {
            return true;
        }

        final boolean hurt = super.m_7327_(target);
        if (hurt && !this.m_9236_().f_46443_) {
            this.triggerAnim("actions", "bite1");
        }

        return hurt;
    }

    /**
     * Returns true whenever camouflaged, and otherwise defers to super.
     */
    @Override
    public boolean m_5825_() {
        return this.isCamouflaged() || super.m_5825_();
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    /**
     * Returns false for any fall distance.
     */
    @Override
    public boolean m_142535_(final float fallDistance, final float multiplier, final DamageSource source) {
        return false;
    }

    /**
     * "base" chooses looping animations through basePredicate. "actions" has a predicate that
     * always returns STOP, so it only plays the animations started by triggerAnim. Both
     * controllers send sound keyframes to the same handler.
     */
    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "base", 0, this::basePredicate)
                .setSoundKeyframeHandler(this::handleSoundKeyframe));
        controllers.add(new AnimationController<>(this, "actions", 0, this::actionPredicate)
                .setSoundKeyframeHandler(this::handleSoundKeyframe)
                .triggerableAnim("open", OPEN)
                .triggerableAnim("close", CLOSE)
                .triggerableAnim("bite1", BITE_1)
                .triggerableAnim("bite2", BITE_2)
                .triggerableAnim("death", DEATH));
    }

    /**
     * Plays only when f_46443_ is true. The keyframe name is prefixed with the mod namespace and
     * looked up in the sound registry. The method returns early on a blank name, an unparsable
     * location, an unknown sound or a volume of zero or less.
     */
    private void handleSoundKeyframe(final SoundKeyframeEvent<BoxyBooEntity> event) {
        if (!this.m_9236_().f_46443_) {
            return;
        }

        final String soundId = event.getKeyframeData().getSound();
        if (soundId == null || soundId.isBlank()) {
            return;
        }

        final ResourceLocation soundLocation = ResourceLocation.m_135820_("poppyplaytimeremastered:" + soundId);
        if (soundLocation == null) {
            return;
        }

        final SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);
        if (soundEvent == null) {
            return;
        }

        final float volume = this.getKeyframeVolume(soundId);
        if (volume <= 0.0F) {
            return;
        }

        this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), soundEvent, SoundSource.HOSTILE, volume, 1.0F, false);
    }

    /**
     * Footstep, landing and attack keyframes are quieter than full volume. Any other name plays at
     * 1.0.
     */
    private float getKeyframeVolume(final String soundId) {
        return switch (soundId) {
            case "boxyboofootsteps" -> 0.24F;
            case "boxybooland" -> 0.22F;
            case "boxybooattack" -> 0.24F;
            case "boxyboocharging" -> 0.18F;
            case "boxybooarm", "boxybooshootarm", "boxybooshootarm3", "boxybooattack5" -> 0.28F;
            default -> 1.0F;
        };
    }

    /**
     * The checks run in order: transitions and m_21224_ stop the base layer, so only triggered
     * actions show. The box loops HIDE. Otherwise horizontal speed picks WALK or IDLE.
     */
    private PlayState basePredicate(final AnimationState<BoxyBooEntity> state) {
        if (this.isEmerging() || this.isClosing()) {
            return PlayState.STOP;
        }
        if (this.m_21224_()) {
            return PlayState.STOP;
        }
        if (this.isCamouflaged()) {
            state.getController().setAnimation(HIDE);
            return PlayState.CONTINUE;
        }
        if (this.hasHorizontalMovement()) {
            state.getController().setAnimation(WALK);
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    private PlayState actionPredicate(final AnimationState<BoxyBooEntity> state) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Damage from a Player source is ignored while camouflaged. lethal is computed before super
     * changes health. When a hit lands and is lethal or m_21224_ holds, the entity stops, keeps
     * any existing lockedPos, and f_20916_ and f_20917_ are zeroed.
     */
    @Override
    public boolean m_6469_(final DamageSource source, final float amount) {
        if (this.isCamouflaged() && source.m_7639_() instanceof Player) {
            return false;
        }
        final boolean lethal = this.m_21223_() - amount <= 0.0F;
        final boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().f_46443_ && !this.m_21224_()) {
            this.m_5496_(ModSounds.BOXYBOOATTACK.get(), 0.24F, 1.0F);
        }
        if (hurt && (this.m_21224_() || lethal)) {
            this.m_20242_(true);
            this.m_20256_(Vec3.f_82478_);
            if (this.lockedPos == null) {
                this.lockedPos = this.m_20182_();
            }
            this.f_20916_ = 0;
            this.f_20917_ = 0;
        }
        return hurt;
    }

    /**
     * Repeats the lethal-hit pinning after super and also locks the current yaw, so the death pose
     * keeps its facing.
     */
    @Override
    public void m_6667_(final DamageSource source) {
        super.m_6667_(source);
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);
        if (this.lockedPos == null) {
            this.lockedPos = this.m_20182_();
        }
        this.lockedYaw = this.m_146908_();
        this.lockedYawSet = true;
        this.f_20916_ = 0;
        this.f_20917_ = 0;
    }

    @Override
    public void m_6053_(final float yaw) {
        // The call is skipped once m_21224_ holds, keeping the dying entity's yaw locked.
        if (!this.m_21224_()) {
            super.m_6053_(yaw);
        }
    }

    /**
     * freezePhysics and boxState are read before super.m_8119_, so the rest of this tick acts on
     * the state the tick began with.
     */
    @Override
    public void m_8119_() {
        final boolean freezePhysics = this.shouldFreezePhysics();
        final boolean boxState = this.isCamouflaged() || this.isEmerging() || this.isClosing();
        this.m_20242_(freezePhysics);

        if (boxState) {
            this.f_19789_ = 0.0F;
        }

        super.m_8119_();
        this.positionGrabbedPlayer();

        if (!this.dimensionsPrimed) {
            this.m_6210_();
            this.dimensionsPrimed = true;
        }

        // The grounded count is capped at 4 and resets on any airborne or vertically moving tick.
        // Anchoring needs 2 in a row, and any break releases it.
        if (this.isCamouflaged()) {
            final double vy = this.m_20184_().f_82480_;
            if (this.m_20096_() && Math.abs(vy) < 1.0E-3D) {
                this.camouflageGroundedTicks = Math.min(this.camouflageGroundedTicks + 1, 4);
            } else {
                this.camouflageGroundedTicks = 0;
            }

            final boolean shouldAnchor = this.camouflageGroundedTicks >= 2;
            if (shouldAnchor && !this.camouflageAnchored) {
                this.camouflageAnchored = true;
            } else if (!shouldAnchor && this.camouflageAnchored) {
                this.camouflageAnchored = false;
            }
        } else {
            this.camouflageGroundedTicks = 0;
            this.camouflageAnchored = false;
        }

        if (!this.lockedYawSet) {
            this.lockedYaw = this.m_146908_();
            this.lockedYawSet = true;
        }

        // Takes the smaller of the current vertical speed and -0.08. For example, 0.1 becomes
        // -0.08, while -0.2 is left unchanged.
        if (this.m_20069_() || this.m_20077_()) {
            final Vec3 movement = this.m_20184_();
            this.m_20334_(movement.f_82479_, Math.min(movement.f_82480_, LIQUID_SINK_SPEED), movement.f_82481_);
        }

        if (this.m_21224_()) {
            this.f_20916_ = 0;
            this.f_20917_ = 0;
        }

        // The grab countdown and transition timers advance only when f_46443_ is false.
        // clearGrabState runs before the kill damage so the tag is gone first, and m_6074_ follows
        // when Float.MAX_VALUE damage still leaves the player passing m_6084_.
        if (!this.m_9236_().f_46443_) {
            if (this.isGrabbingVictim()) {
                this.grabTicks--;
                if (this.grabTicks <= 0) {
                    final Player victim = this.getGrabbedPlayer();
                    this.clearGrabState();
                    if (victim != null && victim.m_6084_()) {
                        victim.m_6469_(this.m_269291_().m_269333_(this), Float.MAX_VALUE);
                        if (victim.m_6084_()) {
                            victim.m_6074_();
                        }
                    }
                }
            } else if (this.f_19804_.m_135370_(DATA_GRABBED_PLAYER_ID) >= 0 || this.grabbedPlayer != null) {
                this.clearGrabState();
            }

            if (this.isEmerging()) {
                this.openTicks++;
                if (this.openTicks >= OPEN_DURATION_TICKS) {
                    this.becomeActive();
                }
            } else if (this.isClosing()) {
                this.closeTicks++;
                if (this.closeTicks >= CLOSE_DURATION_TICKS) {
                    this.becomeCamouflaged();
                }
            }
        }

        // Box states and dying entities stay pinned. When physics is frozen and the entity is not
        // camouflaged, the first tick records lockedPos and later ticks snap back to it. Otherwise
        // only horizontal motion is removed.
        if (boxState || this.m_21224_()) {
            this.f_19789_ = 0.0F;
            this.m_21573_().m_26573_();

            if (freezePhysics) {
                this.m_20256_(Vec3.f_82478_);
                if (!this.m_9236_().f_46443_ && !this.isCamouflaged()) {
                    if (this.lockedPos == null) {
                        this.lockedPos = this.m_20182_();
                    } else {
                        this.m_6034_(this.lockedPos.f_82479_, this.lockedPos.f_82480_, this.lockedPos.f_82481_);
                        this.m_20256_(Vec3.f_82478_);
                    }
                }
            } else {
                this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            }

            if (this.m_21224_() && this.lockedPos != null) {
                this.m_6034_(this.lockedPos.f_82479_, this.lockedPos.f_82480_, this.lockedPos.f_82481_);
                this.m_20256_(Vec3.f_82478_);
            }

            // Every rotation field is set to the locked yaw and pitch fields to zero each tick, so
            // nothing turns a box or a dying body.
            this.m_146922_(this.lockedYaw);
            this.f_19859_ = this.lockedYaw;
            this.m_5616_(this.lockedYaw);
            this.f_20886_ = this.lockedYaw;
            this.f_20883_ = this.lockedYaw;
            this.f_20884_ = this.lockedYaw;
            this.m_146926_(0.0F);
            this.f_19860_ = 0.0F;
        } else {
            this.lockedYaw = this.m_146908_();
            this.lockedYawSet = true;

            if (!this.m_21224_()) {
                this.lockedPos = null;
            }
        }

        // playedDeathAnim makes sure the death animation is triggered only once.
        if (!this.m_9236_().f_46443_ && this.m_21224_() && !this.playedDeathAnim) {
            this.playedDeathAnim = true;
            this.triggerAnim("actions", "death");
        }
    }

    /**
     * Defers entirely to super.
     */
    @Override
    protected void m_6677_(final DamageSource source) {
        super.m_6677_(source);
    }
}
