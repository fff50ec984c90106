// Stand-in for Mixin's CallbackInfo: only what the mod uses.
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an injection handler; a cancelled one makes a cancellable target return at once. */
public class CallbackInfo {
    private boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
