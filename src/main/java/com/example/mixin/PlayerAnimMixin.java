/*
 * Keeps per-player countdown timers on the mixed-in class: four animation counters started by
 * triggerAnim and two state timeouts refreshed by setClientState. Each timer is decremented once
 * per tick at the head of tick and never drops below zero. Readers only see whether a timer is
 * still positive, so a state stays true only while it keeps being refreshed.
 */
package com.example.mixin;

import com.example.IPlayerAnimatable;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerAnimMixin implements IPlayerAnimatable {
    
    @Unique private int kickTicks = 0;
    @Unique private int headerTicks = 0;
    @Unique private int chestTicks = 0;
    @Unique private int tackleTicks = 0;
    
    // Caducan solos si el estado no se vuelve a recibir
    @Unique private int chargingTimeout = 0;
    @Unique private int gkHoldingTimeout = 0;

    @Override
    public void triggerAnim(int animId) {
        // Ids outside 1 to 4 are ignored. Retriggering restarts the count rather than adding to
        // it, so a kick with 4 ticks left goes back to 10.
        switch (animId) {
            case 1 -> this.kickTicks = 10;
            case 2 -> this.headerTicks = 10;
            case 3 -> this.chestTicks = 12;
            case 4 -> this.tackleTicks = 8;
        }
    }

    @Override
    public int getAnimTicks(int animId) {
        return switch (animId) {
            case 1 -> this.kickTicks;
            case 2 -> this.headerTicks;
            case 3 -> this.chestTicks;
            case 4 -> this.tackleTicks;
            default -> 0;
        };
    }

    @Override
    public void setClientState(boolean charging, boolean gkHolding) {
        // A false flag does not clear the timeout. The state therefore survives up to three ticks
        // after the last true report.
        if (charging) this.chargingTimeout = 3; 
        if (gkHolding) this.gkHoldingTimeout = 3;
    }

    @Override
    public boolean isClientCharging() { return this.chargingTimeout > 0; }

    @Override
    public boolean isClientGkHolding() { return this.gkHoldingTimeout > 0; }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        if (this.kickTicks > 0) this.kickTicks--;
        if (this.headerTicks > 0) this.headerTicks--;
        if (this.chestTicks > 0) this.chestTicks--;
        if (this.tackleTicks > 0) this.tackleTicks--;
        
        if (this.chargingTimeout > 0) this.chargingTimeout--;
        if (this.gkHoldingTimeout > 0) this.gkHoldingTimeout--;
    }
}
