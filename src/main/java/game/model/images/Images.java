package game.model.images;

import game.model.military.Army;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The game's pictures, by name. The artwork is missing, so every picture is a blank placeholder
 * in one plain colour: terrain tiles are 80x40 diamonds, a city is a mark in the middle of a tile,
 * units are small squares.
 */
public class Images {
    private static final int TILEWIDTH = 80;
    private static final int TILEHEIGHT = 40;
    private static final int UNITSIZE = 24;

    private static Map images = new HashMap();
    private static Image unitImage;
    private static Icon logo;

    /** makes all the pictures; called once at start */
    public static void read() {
        tile("flat", new Color(150, 200, 90));
        tile("rolling", new Color(120, 170, 70));
        tile("broken", new Color(170, 150, 90));
        tile("mountain", new Color(130, 120, 110));
        tile("ocean", new Color(50, 90, 200));
        tile("forest", new Color(30, 110, 40));
        tile("swamp", new Color(90, 120, 100));
        tile("jungle", new Color(20, 80, 30));
        tile("dunes", new Color(230, 210, 140));
        BufferedImage city = new BufferedImage(TILEWIDTH, TILEHEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = city.createGraphics();
        g2.setColor(new Color(200, 60, 40));
        g2.fillRect(TILEWIDTH / 2 - 12, TILEHEIGHT / 2 - 8, 24, 16);
        g2.dispose();
        images.put("cityRoman", city);
        unitImage = filled(UNITSIZE, UNITSIZE, new Color(240, 240, 240));
        logo = new ImageIcon(filled(200, 200, new Color(120, 90, 50)));
    }

    /** the picture of that name, or null if there is none */
    public static Image get(String name) {
        if (name == null)
            return null;
        return (Image) images.get(name);
    }

    /** a new picture: top drawn over base at (x, y) */
    public static Image overlay(Image base, Image top, int x, int y) {
        BufferedImage result = new BufferedImage(base.getWidth(null), base.getHeight(null),
                                                 BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = result.createGraphics();
        g2.drawImage(base, 0, 0, null);
        g2.drawImage(top, x, y, null);
        g2.dispose();
        return result;
    }

    public static Icon getLogo() {
        return logo;
    }

    /** the picture of the army's units; the common unit picture if they have none of their own */
    public static Image tfImage(Army army) {
        Image image = get(army.getImageName());
        if (image == null)
            image = unitImage;
        return image;
    }

    private static void tile(String name, Color color) {
        BufferedImage image = new BufferedImage(TILEWIDTH, TILEHEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        g2.setColor(color);
        g2.fillPolygon(new Polygon(new int[] {TILEWIDTH / 2, TILEWIDTH, TILEWIDTH / 2, 0},
                                   new int[] {0, TILEHEIGHT / 2, TILEHEIGHT, TILEHEIGHT / 2}, 4));
        g2.dispose();
        images.put(name, image);
    }

    private static BufferedImage filled(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        g2.setColor(color);
        g2.fillRect(0, 0, width, height);
        g2.dispose();
        return image;
    }
}
