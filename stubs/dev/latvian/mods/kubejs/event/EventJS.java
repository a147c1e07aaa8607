package dev.latvian.mods.kubejs.event;

/** Stand-in for KubeJS's EventJS: a handler ends the post with cancel (false) or success (true). */
public class EventJS {
    EventResult result = EventResult.PASS;

    public void cancel() {
        result = EventResult.INTERRUPT_FALSE;
    }

    public void success() {
        result = EventResult.INTERRUPT_TRUE;
    }
}
