/*
 * Builds one tinted overlay PNG for a fluid in a given container base by multiplying a grayscale
 * template by the fluid's color. The template is read from fluid_overlay/templates/<base>.png and
 * the result goes to fluid_overlay/<base>/<sanitized name>.png, replacing any earlier file. A
 * missing template or a failed read or write is printed and ends the call.
 */
package com.gallalin.stoneworld.generators;

import com.gallalin.stoneworld.fluid.ModFluid;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public class FluidOverlayTextureGenerator {

    public static void generateTexturesFor(Path root, String itemBase, ModFluid fluid) {
        File template = root.resolve("src/main/resources/assets/stoneworld/textures/item/fluid_overlay/templates/" + itemBase + ".png").toFile();
        if (!template.exists()) {
            System.out.println("❌ Template file not found: " + template.getAbsolutePath());
            return;
        }

        BufferedImage base;
        try {
            base = ImageIO.read(template);
        } catch (IOException e) {
            System.out.println("❌ Failed to read template image.");
            e.printStackTrace();
            return;
        }

        Path outDir = root.resolve("src/main/resources/assets/stoneworld/textures/item/fluid_overlay/" + itemBase);
        outDir.toFile().mkdirs();

        int argb = fluid.getColor();
        // Only the tint's red, green and blue are used below. Each output pixel keeps the
        // template's own alpha.
        Color tint = new Color(argb, true); // includes alpha

        BufferedImage tinted = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_ARGB);

        for (int y = 0; y < base.getHeight(); y++) {
            for (int x = 0; x < base.getWidth(); x++) {
                int pixel = base.getRGB(x, y);
                int alpha = (pixel >> 24) & 0xFF;
                // Only the red channel is read as the brightness, which holds for gray templates
                // where red, green and blue are equal.
                int gray = (pixel >> 16) & 0xFF;

                // Apply color multiply (like tinting grayscale textures)
                int r = (int)(gray * (tint.getRed() / 255f));
                // For example, gray 200 with tint green 128 gives 200 * 128/255 = 100.39, which
                // truncates to 100. A tint channel of 255 leaves the gray unchanged, and 0 gives
                // 0.
                int g = (int)(gray * (tint.getGreen() / 255f));
                int b = (int)(gray * (tint.getBlue() / 255f));

                int rgba = (alpha << 24) | (r << 16) | (g << 8) | b;
                tinted.setRGB(x, y, rgba);
            }
        }

        File out = outDir.resolve(fluid.sanitizeName() + ".png").toFile();
        try {
            ImageIO.write(tinted, "PNG", out);
            System.out.println("🎨 Generated texture: " + out.getName());
        } catch (IOException e) {
            System.out.println("❌ Failed to write texture for: " + fluid.sanitizeName());
            e.printStackTrace();
        }
    }
}
