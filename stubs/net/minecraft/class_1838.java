// Stand-in for Minecraft's ItemUsageContext: a click on a block's face.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_2338 pos;
    private final class_2350 cara;
    private final class_243 punto;

    public class_1838(class_1657 player, class_1268 hand, class_2338 pos, class_2350 cara, class_243 punto) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
        this.cara = cara;
        this.punto = punto;
    }

    /**
     * The world comes from the player here, so a null player fails, whereas Minecraft keeps the
     * world separately.
     */
    public class_1937 method_8045() { return player.field_6002; }
    public class_1657 method_8036() { return player; }
    public class_1268 method_20287() { return hand; }
    public class_1799 method_8041() { return player.method_5998(hand); }
    public class_2338 method_8037() { return pos; }
    public class_2350 method_8038() { return cara; }
    public class_243 method_17698() { return punto; }
}
