package dev.latvian.mods.kubejs.event;

/** Stand-in for KubeJS's EventResult: how the handlers of a post ended it. */
public enum EventResult {
    PASS, INTERRUPT_FALSE, INTERRUPT_TRUE;

    public boolean interruptFalse() {
        return this == INTERRUPT_FALSE;
    }

    public boolean interruptTrue() {
        return this == INTERRUPT_TRUE;
    }
}
