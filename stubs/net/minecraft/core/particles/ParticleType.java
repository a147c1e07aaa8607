package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleType. */
public class ParticleType<T> {
    private final boolean overrideLimiter;

    /**
     * Unlike Minecraft's, this constructor takes no options deserializer.
     */
    protected ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    /** getOverrideLimiter */
    public boolean m_123742_() {
        return overrideLimiter;
    }
}
