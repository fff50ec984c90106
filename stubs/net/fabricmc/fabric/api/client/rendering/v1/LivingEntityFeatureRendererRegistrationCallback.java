// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback: fired when a living renderer is made.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_572;
import net.minecraft.class_5617;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>(l -> (t, r, h, c) -> l.forEach(cb -> cb.registerRenderers(t, r, h, c)));

    void registerRenderers(class_1299<? extends class_1309> entityType, class_922<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_5617.class_5618 context);

    /**
     * Fabric API's RegistrationHelper bounds the model by the general entity model. This stub
     * bounds it by class_572, so a feature renderer whose model is neither class_572 nor a
     * subclass of it will not compile against it.
     */
    interface RegistrationHelper {
        <T extends class_1309> void register(class_3887<T, ? extends class_572<T>> featureRenderer);
    }
}
