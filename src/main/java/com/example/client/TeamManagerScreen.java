/*
 * Builds a club-management panel: a fixed 320×210 area centred on the screen. The left side shows
 * the player's current club and up to four server clubs; the right side has a name field, an
 * abbreviation field, two colour palettes and action buttons. Each button packs an action code,
 * two strings and two ints into a buffer and sends it on ExampleMod.TEAM_ACTION_PACKET. The four
 * lists passed in are read by index as parallel columns, and the indices picked in method_25402
 * feed the create button through ExampleMod.TeamColor.values(). Layout numbers are recomputed in
 * method_25426, method_25394 and method_25402, so all three must change together.
 */
package com.example.client;

import com.example.ExampleMod;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2540;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class TeamManagerScreen extends class_437 {
    /**
     * Parallel lists: entry i here pairs with entry i of colors, secondaryColors and
     * abbreviations, so those three must be at least as long as this one or the index lookups
     * throw.
     */
    private final List<String> availableTeams;
    private final List<Integer> colors;
    private final List<Integer> secondaryColors;
    private final List<String> abbreviations;
    private final String currentTeam;

    private class_342 teamNameBox;
    private class_342 abbrevBox;

    /**
     * Indices into ExampleMod.TeamColor.values(); the default 7 needs at least eight constants, or
     * the create button throws ArrayIndexOutOfBoundsException.
     */
    private int selectedPrimaryIndex = 0;
    private int selectedSecondaryIndex = 7;

    public TeamManagerScreen(List<String> availableTeams, List<Integer> colors, List<Integer> secondaryColors, List<String> abbreviations, String currentTeam) {
        super(new class_2585("Gestor de Clubes"));
        // Keeps the given lists by reference; nothing here copies them.
        this.availableTeams = availableTeams;
        this.colors = colors;
        this.secondaryColors = secondaryColors;
        this.abbreviations = abbreviations;
        this.currentTeam = currentTeam;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int panelWidth = 320;
        int panelHeight = 210;
        // Centres the panel; a screen width of 480 gives a left edge of (480 - 320) / 2 = 80, and
        // integer division drops the half pixel on odd widths.
        int x = (this.field_22789 - panelWidth) / 2;
        int y = (this.field_22790 - panelHeight) / 2;

        // Caja de Nombre del Club
        this.teamNameBox = new class_342(this.field_22793, x + 165, y + 25, 140, 18, new class_2585("Nombre del Club"));
        this.teamNameBox.method_1880(16);
        this.method_37063(this.teamNameBox);

        // Caja de Abreviatura (Sigla)
        this.abbrevBox = new class_342(this.field_22793, x + 165, y + 60, 60, 18, new class_2585("SIGLA"));
        this.abbrevBox.method_1880(4);
        this.method_37063(this.abbrevBox);

        // Botón de Crear Club
        this.method_37063(new class_4185(x + 165, y + 145, 140, 18, new class_2585("Crear Club"), button -> {
            // Trims both inputs and uppercases the abbreviation, so " ab " is sent as "AB"; the
            // colours are looked up before the empty check.
            String name = this.teamNameBox.method_1882().trim();
            String abbrev = this.abbrevBox.method_1882().trim().toUpperCase();
            int pColor = ExampleMod.TeamColor.values()[this.selectedPrimaryIndex].rgb;
            int sColor = ExampleMod.TeamColor.values()[this.selectedSecondaryIndex].rgb;
            // Nothing is sent unless both name and abbreviation are non-empty after trimming, and
            // a blank click gives no feedback.
            if (!name.isEmpty() && !abbrev.isEmpty()) {
                class_2540 buf = new class_2540(Unpooled.buffer());
                // Every action writes the same five fields in this order: action code, name,
                // abbreviation, primary rgb, secondary rgb.
                buf.writeInt(1); // 1 = Crear
                buf.method_10814(name);
                buf.method_10814(abbrev);
                buf.writeInt(pColor);
                buf.writeInt(sColor);
                ClientPlayNetworking.send(ExampleMod.TEAM_ACTION_PACKET, buf);
            }
        }));

        // Botón de Unirse al Club
        this.method_37063(new class_4185(x + 165, y + 165, 140, 18, new class_2585("Unirse"), button -> {
            String name = this.teamNameBox.method_1882().trim();
            if (!name.isEmpty()) {
                class_2540 buf = new class_2540(Unpooled.buffer());
                buf.writeInt(2); // 2 = Unirse
                buf.method_10814(name);
                // Join has no abbreviation or colours, so it fills those slots with an empty
                // string and zeros to keep the five-field layout.
                buf.method_10814("");
                buf.writeInt(0);
                buf.writeInt(0);
                ClientPlayNetworking.send(ExampleMod.TEAM_ACTION_PACKET, buf);
            }
        }));

        // Botón de Salir del Club
        this.method_37063(new class_4185(x + 15, y + panelHeight - 35, 130, 18, new class_2585("Salir del Club"), button -> {
            // Leaving needs no name, so this button sends every time with all four payload fields
            // empty or zero.
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeInt(3); // 3 = Salir
            buf.method_10814("");
            buf.method_10814("");
            buf.writeInt(0);
            buf.writeInt(0);
            ClientPlayNetworking.send(ExampleMod.TEAM_ACTION_PACKET, buf);
        }));

        // Botón de Disolver Club
        this.method_37063(new class_4185(x + 15, y + panelHeight - 55, 130, 18, new class_2585("Disolver Club"), button -> {
            // Dissolve takes its target from the name field, which a click on a list row fills in.
            String name = this.teamNameBox.method_1882().trim();
            if (!name.isEmpty()) {
                class_2540 buf = new class_2540(Unpooled.buffer());
                buf.writeInt(4); // 4 = Disolver
                buf.method_10814(name);
                buf.method_10814("");
                buf.writeInt(0);
                buf.writeInt(0);
                ClientPlayNetworking.send(ExampleMod.TEAM_ACTION_PACKET, buf);
            }
        }));

        // Botón Cerrar
        this.method_37063(new class_4185(x + 165, y + 185, 140, 18, new class_2585("Cerrar"), button -> {
            this.method_25419();
        }));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float partialTick) {
        this.method_25420(matrices); // Fondo translúcido del menú

        int panelWidth = 320;
        int panelHeight = 210;
        // Same centring as method_25426; if the panel size changes here it must also change there
        // and in method_25402, or clicks miss what is drawn.
        int x = (this.field_22789 - panelWidth) / 2;
        int y = (this.field_22790 - panelHeight) / 2;

        // Dibuja fondo del panel de configuración
        method_25294(matrices, x, y, x + panelWidth, y + panelHeight, 0xFF141619);
        drawOutline(matrices, x, y, panelWidth, panelHeight, 0xFF31353C);

        // Separador vertical
        method_25294(matrices, x + 155, y + 10, x + 156, y + panelHeight - 10, 0x44FFFFFF);

        // COLUMNA IZQUIERDA (Información del Club y Lista de Clubes)
        this.field_22793.method_1729(matrices, "§eMI ESTADO ACTUAL", x + 15, y + 15, 0xFFFFFF);
        // A null or empty currentTeam shows "Ninguno".
        String displayClub = (currentTeam != null && !currentTeam.isEmpty()) ? currentTeam : "Ninguno";
        this.field_22793.method_1729(matrices, "§7Club: §b" + displayClub, x + 15, y + 30, 0xFFFFFF);

        // Finds the current club by exact, case-sensitive match; with no match the prefix stays
        // empty and the prefix line is skipped.
        String curAbbrev = "";
        int curColor = 0xFFFFFF;
        for (int i = 0; i < availableTeams.size(); i++) {
            if (availableTeams.get(i).equals(currentTeam)) {
                curAbbrev = abbreviations.get(i);
                curColor = colors.get(i);
                break;
            }
        }
        if (class_310.method_1551().field_1724 != null && !curAbbrev.isEmpty()) {
            this.field_22793.method_1729(matrices, "§7Prefijo: [" + curAbbrev + "] " + class_310.method_1551().field_1724.method_5820(), x + 15, y + 42, curColor);
        }

        // LISTA DE CLUBES DEL SERVIDOR
        this.field_22793.method_1729(matrices, "§aCLUBES DEL SERVIDOR", x + 15, y + 65, 0xFFFFFF);
        int listY = y + 80;
        int maxShown = 4;
        // At most four rows are drawn, 14 pixels apart; with six clubs, rows 0–3 are drawn and the
        // fifth pass prints "... y 2 más" and stops.
        for (int i = 0; i < availableTeams.size(); i++) {
            if (i >= maxShown) {
                this.field_22793.method_1729(matrices, "§7... y " + (availableTeams.size() - maxShown) + " más", x + 15, listY, 0x888888);
                break;
            }
            String tName = availableTeams.get(i);
            String ab = abbreviations.get(i);
            int primary = colors.get(i);
            int sec = secondaryColors.get(i);

            // Highlights the row whose name matches the name field, ignoring case and surrounding
            // spaces, so typing "rojos " marks "Rojos".
            boolean isSelected = tName.equalsIgnoreCase(teamNameBox.method_1882().trim());
            if (isSelected) {
                method_25294(matrices, x + 12, listY - 2, x + 150, listY + 10, 0x22FFFFFF);
                this.field_22793.method_1729(matrices, "§e▶ §f[" + ab + "] " + tName, x + 15, listY, primary);
            } else {
                this.field_22793.method_1729(matrices, "• [" + ab + "] " + tName, x + 15, listY, primary);
            }
            // Previsualiza el color secundario junto al nombre en la lista
            method_25294(matrices, x + 140, listY + 1, x + 146, listY + 7, 0xFF000000 | sec);
            listY += 14;
        }

        // COLUMNA DERECHA (Formulario de Configuración)
        this.field_22793.method_1729(matrices, "Nombre del Club:", x + 165, y + 15, 0xAAAAAA);
        this.field_22793.method_1729(matrices, "Prefijo (Sigla):", x + 165, y + 50, 0xAAAAAA);

        this.field_22793.method_1729(matrices, "Color Primario:", x + 165, y + 82, 0xAAAAAA);

        // Paleta de Colores Principales
        int paletteX = x + 165;
        int paletteY = y + 92;
        ExampleMod.TeamColor[] colorsArray = ExampleMod.TeamColor.values();

        for (int i = 0; i < colorsArray.length; i++) {
            // Swatch i starts 14 pixels after swatch i-1 and is 11 wide, leaving a 3-pixel gap;
            // swatch 2 spans x+193 to x+204.
            int cx = paletteX + i * 14;
            int cy = paletteY;
            method_25294(matrices, cx, cy, cx + 11, cy + 11, 0xFF000000 | colorsArray[i].rgb);
            if (this.selectedPrimaryIndex == i) {
                // The 13×13 outline at cx-1 frames the 11×11 swatch one pixel outside each edge.
                drawOutline(matrices, cx - 1, cy - 1, 13, 13, 0xFFFFFF00);
            }
        }

        this.field_22793.method_1729(matrices, "Color Secundario (Mangas):", x + 165, y + 110, 0xAAAAAA);

        // Paleta de Colores Secundarios
        int paletteSecY = y + 120;
        for (int i = 0; i < colorsArray.length; i++) {
            int cx = paletteX + i * 14;
            int cy = paletteSecY;
            method_25294(matrices, cx, cy, cx + 11, cy + 11, 0xFF000000 | colorsArray[i].rgb);
            if (this.selectedSecondaryIndex == i) {
                drawOutline(matrices, cx - 1, cy - 1, 13, 13, 0xFFFFFF00);
            }
        }

        // Called after the panel fill, so whatever the superclass draws lands on top of it.
        super.method_25394(matrices, mouseX, mouseY, partialTick);
    }

    /**
     * Hit tests mirror the drawn layout: the palettes are checked first, then the four visible
     * list rows, and only a click neither claims reaches the superclass.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int panelWidth = 320;
        int x = (this.field_22789 - panelWidth) / 2;
        int y = (this.field_22790 - 210) / 2;

        // Selección en las paletas de colores primarios y secundarios
        int paletteX = x + 165;
        int palettePrimaryY = y + 92;
        int paletteSecY = y + 120;
        ExampleMod.TeamColor[] colorsArray = ExampleMod.TeamColor.values();

        for (int i = 0; i < colorsArray.length; i++) {
            int cx = paletteX + i * 14;
            // The bounds include cx+11, so each hit box is one pixel wider than the drawn swatch.
            // The primary row spans y+92 to y+103 and the secondary row y+120 to y+131, so a click
            // can match only one of them.
            if (mouseX >= cx && mouseX <= cx + 11 && mouseY >= palettePrimaryY && mouseY <= palettePrimaryY + 11) {
                this.selectedPrimaryIndex = i;
                return true;
            }
            if (mouseX >= cx && mouseX <= cx + 11 && mouseY >= paletteSecY && mouseY <= paletteSecY + 11) {
                this.selectedSecondaryIndex = i;
                return true;
            }
        }

        // Click en un club de la lista para rellenar y editar
        int startListY = y + 80;
        // Capped at four rows to match method_25394, so the "... y N más" line is not clickable.
        for (int i = 0; i < availableTeams.size() && i < 4; i++) {
            int rowY = startListY + i * 14;
            // Row i accepts y from rowY-2 to rowY+11; row 0 spans y+78 to y+91 and row 1 starts at
            // y+92, so rows never overlap.
            if (mouseX >= x + 12 && mouseX <= x + 150 && mouseY >= rowY - 2 && mouseY <= rowY + 11) {
                String clickedTeam = availableTeams.get(i);
                // Filling the name field also makes this row the highlighted one on the next
                // frame, since the highlight follows that field.
                teamNameBox.method_1852(clickedTeam);
                abbrevBox.method_1852(abbreviations.get(i));
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().method_1483().method_4873(class_1109.method_4758(class_3417.field_15015, 1.0F));
                }
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return false; // El juego no se pausa mientras la pantalla está abierta
    }

    /**
     * Draws four one-pixel strips along the inside of the rectangle, so the outline covers x to
     * x+width-1 and y to y+height-1 without enlarging the box.
     */
    public static void drawOutline(class_4587 matrices, int x, int y, int width, int height, int color) {
        method_25294(matrices, x, y, x + width, y + 1, color);
        method_25294(matrices, x, y + height - 1, x + width, y + height, color);
        method_25294(matrices, x, y, x + 1, y + height, color);
        method_25294(matrices, x + width - 1, y, x + width, y + height, color);
    }
}
