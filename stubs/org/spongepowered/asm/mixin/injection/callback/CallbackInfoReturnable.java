// Stand-in for Mixin's CallbackInfoReturnable: only what the mod uses.
package org.spongepowered.asm.mixin.injection.callback;

/** A CallbackInfo for a target that returns a value: setting the value cancels the target. */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
        cancel();
    }

    public R getReturnValue() {
        return this.returnValue;
    }
}
