/*
 * Checks the image steps of SADoStuff with JUnit 4: squaring a picture, laying frames out on a
 * sheet, pulling alpha masks and writing the sheet as PICT. Tests build pictures with picture,
 * whose colours encode each pixel's position, and compare regions read back through pixels. Files
 * go in a TemporaryFolder that JUnit makes fresh for each test and deletes afterwards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SADoStuffTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final SADoStuff doStuff = new SADoStuff();

    // every pixel a different colour, so a turn or a shift shows
    private static BufferedImage picture(int width, int height, int type) {
        BufferedImage image = new BufferedImage(width, height, type);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red is 30x+10 and green 30y+10, so x and y up to 8 stay below 256 and no two
                // pixels match; pixel (1, 0) comes out 0xFF280A80.
                image.setRGB(x, y, 0xFF000000 | (x * 30 + 10) << 16 | (y * 30 + 10) << 8 | 0x80);
            }
        }
        return image;
    }

    private static int[] pixels(BufferedImage image, int x0, int y0, int width, int height) {
        // Passing null makes getRGB allocate the array, and scansize width packs rows back to
        // back, so equal-sized regions can be compared with assertArrayEquals.
        return image.getRGB(x0, y0, width, height, null, 0, width);
    }

    @Test
    public void spinOfOnePictureTurnsFramesAcrossSixColumns() throws Exception {
        File file = temp.newFile("in.png");
        ImageIO.write(picture(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // An 8x8 picture is already square, so check leaves it at 8 pixels and each frame on the
        // sheet is 8 by 8.
        BufferedImage image = doStuff.check(doStuff.load(file));

        BufferedImage sheet = (BufferedImage) doStuff.createSpinSingle(image, 12);

        // Twelve frames of 8 pixels make 48 by 16, so they sit six to a row in two rows.
        assertEquals(48, sheet.getWidth());
        assertEquals(16, sheet.getHeight());
        assertArrayEquals(pixels(image, 0, 0, 8, 8), pixels(sheet, 0, 0, 8, 8));
        assertEquals(0xFF000000, sheet.getRGB(8, 0));// frame 1's corner is left black, not frame 0's
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {// frame 3 is turned a quarter clockwise
                // A clockwise quarter turn sends source (y, 7 - x) to frame pixel (x, y); at x =
                // 0, y = 0 the top-left of frame 3 must be the source's bottom-left corner.
                assertEquals(image.getRGB(y, 7 - x), sheet.getRGB(24 + x, y));
            }
        }
    }

    @Test
    public void gridLaysFramesInOrderThreeWideFourHigh() {
        BufferedImage frames[] = new BufferedImage[12];
        for (int num = 0; num < 12; num++) {
            frames[num] = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
            frames[num].setRGB(1, 1, 0xFF000000 | num + 1);
        }

        BufferedImage sheet = (BufferedImage) doStuff.createSpinMulti(frames);

        assertEquals(6, sheet.getWidth());
        assertEquals(8, sheet.getHeight());
        for (int num = 0; num < 12; num++) {
            // Frame num is marked with num + 1 at its (1, 1), so frame 4 must land in column 1,
            // row 1, at sheet pixel (3, 3).
            assertEquals(num + 1, sheet.getRGB((num % 3) * 2 + 1, (num / 3) * 2 + 1) & 0xFFFFFF);
        }
    }

    @Test
    public void maskTurnsAlphaIntoGrayAndSpinLeavesPictureOpaque() {
        BufferedImage image = picture(2, 2, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(1, 0, 0x00123456);
        // Clearing alpha at (1, 0) and (0, 1) gives the row-major gray values 255, 0, 0, 255.
        image.setRGB(0, 1, 0x00123456);

        BufferedImage mask = doStuff.extractMaskSingle(image);
        BufferedImage masks[] = doStuff.extractMaskMulti(new BufferedImage[] {picture(2, 2, BufferedImage.TYPE_INT_ARGB), image});

        int gray[] = {255, 0, 0, 255};
        assertArrayEquals(gray, mask.getRaster().getPixels(0, 0, 2, 2, (int[]) null));
        assertArrayEquals(gray, masks[1].getRaster().getPixels(0, 0, 2, 2, (int[]) null));

        // createSpinSingle is expected to change the given image itself, setting every alpha to
        // 255.
        doStuff.createSpinSingle(image, 6);
        assertArrayEquals(new int[] {255, 255, 255, 255}, image.getAlphaRaster().getPixels(0, 0, 2, 2, (int[]) null));
    }

    // the picture must stand at (x, y) on a black square canvas of the given side
    private static void assertPadded(BufferedImage image, BufferedImage padded, int side, int x, int y) {
        assertEquals(side, padded.getWidth());
        assertEquals(side, padded.getHeight());
        for (int py = 0; py < side; py++) {
            for (int px = 0; px < side; px++) {
                boolean inside = px >= x && py >= y && px < x + image.getWidth() && py < y + image.getHeight();
                assertEquals(inside ? image.getRGB(px - x, py - y) : 0xFF000000, padded.getRGB(px, py));
            }
        }
    }

    @Test
    public void checkPadsToACentredSquare() {
        BufferedImage wideOdd = picture(5, 2, BufferedImage.TYPE_INT_RGB);
        BufferedImage wideEven = picture(6, 2, BufferedImage.TYPE_INT_RGB);
        BufferedImage tallOdd = picture(2, 5, BufferedImage.TYPE_INT_RGB);
        BufferedImage tallEven = picture(2, 6, BufferedImage.TYPE_INT_RGB);
        BufferedImage square = picture(3, 3, BufferedImage.TYPE_INT_ARGB);

        // A 5x2 picture must sit on a 6-pixel square at row (6 - 2) / 2 = 2, just like 6x2; the
        // tall cases mirror this in x.
        assertPadded(wideOdd, doStuff.check(wideOdd), 6, 0, 2);
        assertPadded(wideEven, doStuff.check(wideEven), 6, 0, 2);
        assertPadded(tallOdd, doStuff.check(tallOdd), 6, 2, 0);
        assertPadded(tallEven, doStuff.check(tallEven), 6, 2, 0);
        // An already square picture must come back as the same object.
        assertSame(square, doStuff.check(square));
    }

    @Test
    public void saveWritesTheSheetAsPict() throws Exception {
        BufferedImage sheet = (BufferedImage) doStuff.createSpinSingle(picture(8, 8, BufferedImage.TYPE_INT_RGB), 6);
        File file = new File(temp.getRoot(), "Spin.pict");

        doStuff.save(file, sheet);

        // The first registered PICT reader decodes the file; reading back 48 by 8 with equal
        // pixels shows the six frames were written in one row without loss.
        ImageReader reader = ImageIO.getImageReadersByFormatName("PICT").next();
        reader.setInput(ImageIO.createImageInputStream(file));
        BufferedImage read = reader.read(0);
        assertEquals(48, read.getWidth());
        assertEquals(8, read.getHeight());
        assertArrayEquals(pixels(sheet, 0, 0, 48, 8), pixels(read, 0, 0, 48, 8));
    }
}
