package com.example;

/**
 * Estado de animación de un jugador, que PlayerAnimMixin agrega a class_1657.
 * Los ids: 1 patada, 2 cabezazo, 3 pecho, 4 barrida.
 */
public interface IPlayerAnimatable {
    void triggerAnim(int animId);

    /**
     * Remaining ticks of the given animation; the tests expect 0 once it has played out.
     */
    int getAnimTicks(int animId);

    void setClientState(boolean charging, boolean gkHolding);

    boolean isClientCharging();

    boolean isClientGkHolding();
}
