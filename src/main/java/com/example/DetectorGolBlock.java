package com.example;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Bloque detector de la línea de gol: sin colisión, el balón lo atraviesa y PelotaEntity cuenta el gol.
 */
public class DetectorGolBlock extends class_2248 {
    public DetectorGolBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
