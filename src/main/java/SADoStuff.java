/*
 * Turns pictures into one grid image: files are read, each picture is padded to a centred square
 * on black, and then either several frames are tiled or one picture is drawn turning through a
 * full circle on a six-column sheet. A mask is the alpha channel copied into a grayscale image,
 * which is then tiled or spun the same way. Results are passed to PICTImageSaver for writing.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

class SADoStuff {

    /**
     * Hands the image to PICTImageSaver.
     */
    public void save(File savefile, RenderedImage finalimage) {

        PICTImageSaver is = new PICTImageSaver();
        is.setSaveImage(finalimage);
        is.setSavePath(savefile.getPath());
        is.saveIt();

    }

    public BufferedImage load(File file) {//reads the image file, returns null if it cannot be read
        try {
            // ImageIO.read also returns null, without throwing, when no installed reader
            // recognises the file, so callers check for null either way.
            return ImageIO.read(file);

        } catch (IOException e) {
            return null;
        }

    }

    public BufferedImage check(BufferedImage image) {//pads the image to a square
        if (image.getWidth() != image.getHeight()) {
            if (image.getWidth() > image.getHeight()) {// checks if width is greater then height
                int remaining = image.getWidth() - image.getHeight();
                // An odd difference can't split evenly, so the square is made one pixel wider than
                // the picture: 101x50 gives a difference of 51, a 102-pixel square and the picture
                // at y 26, which leaves 26 black rows above and below it.
                if (remaining % 2 != 0) {
                    // A new TYPE_INT_RGB image starts with every pixel zero, which is black, and
                    // it has no alpha raster, so padding drops transparency; an already-square
                    // picture is returned unchanged and keeps its own.
                    BufferedImage temp = new BufferedImage(image.getWidth() + 1, image.getWidth() + 1, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = temp.createGraphics();
                    g.setBackground(Color.black);
                    g.drawImage(image, 0, ((remaining + 1) / 2), null);
                    g.dispose();
                    return temp;

                } else {
                    BufferedImage temp = new BufferedImage(image.getWidth(), image.getWidth(), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = temp.createGraphics();
                    g.setBackground(Color.black);
                    // With an even difference, 100x50 gives a 100-pixel square with the picture at
                    // y 25.
                    g.drawImage(image, 0, remaining / 2, null);
                    g.dispose();
                    return temp;
                }

            } else {//height is greater then width
                int remaining = image.getHeight() - image.getWidth();
                if (remaining % 2 != 0) {
                    BufferedImage temp = new BufferedImage(image.getHeight() + 1, image.getHeight() + 1, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = temp.createGraphics();
                    g.setBackground(Color.black);
                    g.drawImage(image, ((remaining + 1) / 2), 0, null);
                    g.dispose();
                    return temp;

                } else {
                    BufferedImage temp = new BufferedImage(image.getHeight(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = temp.createGraphics();
                    g.setBackground(Color.black);
                    g.drawImage(image, remaining / 2, 0, null);
                    g.dispose();
                    return temp;
                }

            }

        } else {//width is equal to height
            return image;

        }

    }

    /**
     * Copies the alpha channel into a one-band grayscale image, so opaque pixels become white and
     * transparent ones black; the image must have an alpha raster.
     */
    public BufferedImage extractMaskSingle(BufferedImage loadimage) {

        BufferedImage mask = new BufferedImage(loadimage.getWidth(),
                loadimage.getHeight(), BufferedImage.TYPE_BYTE_GRAY);

        mask.setData(loadimage.getAlphaRaster());
        return mask;

    }

    public BufferedImage[] extractMaskMulti(BufferedImage loadimages[]) {

        // Every mask takes the first image's size; an image without alpha raises a dialog and
        // leaves its mask black, and the loop goes on with the rest.
        BufferedImage masks[] = new BufferedImage[loadimages.length];
        for (int num = 0; num < loadimages.length; num++) {

            masks[num] = new BufferedImage(loadimages[0].getWidth(),
                    loadimages[0].getHeight(), BufferedImage.TYPE_BYTE_GRAY);

            if (loadimages[num].getAlphaRaster() != null) {
                masks[num].setData(loadimages[num].getAlphaRaster());
            } else {
                JOptionPane.showMessageDialog(null, "Error!!!\nImage does not have an alpha channel.");
            }
        }

        return masks;
    }

    public RenderedImage createSpinSingle(BufferedImage loadimage, int total) {
//creates the image spinning 360 degrees.

        BufferedImage sheet = new BufferedImage(loadimage.getWidth() * 6, loadimage.getHeight() * (total / 6), BufferedImage.TYPE_INT_RGB);
        BufferedImage frame = new BufferedImage(loadimage.getWidth(), loadimage.getHeight(), BufferedImage.TYPE_INT_RGB);

        // Sets every alpha sample of the caller's own image to 255, so pixels keep their stored
        // colour instead of blending toward black; any mask must be extracted from the image
        // before this call.
        if (loadimage.getAlphaRaster() != null) {
            int opaque[] = new int[loadimage.getWidth() * loadimage.getHeight()];
            for (int num = 0; num < loadimage.getWidth() * loadimage.getHeight(); num++) {
                opaque[num] = 0xFF;
            }
            loadimage.getAlphaRaster().setPixels(0, 0, loadimage.getWidth(), loadimage.getHeight(), opaque);
        }
        Graphics2D g = sheet.createGraphics();
        Graphics2D g2 = frame.createGraphics();

        g.setBackground(Color.black);
        g2.setBackground(Color.black);

        for (int num = 0; num < (total / 6); num++) {
            for (int num2 = 0; num2 < 6; num2++) {
                // Clears the last frame to black; the turned rectangle, three times the size about
                // the centre, still covers the whole frame.
                g2.clearRect(-loadimage.getWidth(), -loadimage.getHeight(), loadimage.getWidth() * 3, loadimage.getHeight() * 3);
                g2.drawImage(loadimage, 0, 0, null);

                // rotate adds to g2's existing transform, so frame k, counted from 0, is turned
                // k*360/total degrees about the centre: with 36 frames that is 0 to 350 in steps
                // of 10.
                g2.rotate(Math.toRadians(360.0 / total), loadimage.getWidth() / 2.0, loadimage.getHeight() / 2.0);
                g.drawImage(frame, num2 * loadimage.getWidth(), num * loadimage.getHeight(), null);
            }
        }

        g.dispose();
        return sheet;

    }

    public RenderedImage createSpinMulti(BufferedImage loadimages[]) {
//arranges the given frames in a grid.

        int columns = 0;
        int rows = 0;
        // Takes the first divisor of the count, searching upward from its integer square root, as
        // the column count: 12 frames give 3 columns and 4 rows, while 7 gives 7 columns in one
        // row. For a count of one or more the loop always ends, because the count divides itself.
        for (columns = (int) Math.sqrt(loadimages.length); columns <= loadimages.length; columns++) {
            if (loadimages.length % columns == 0) {
                break;
            }
        }
        rows = loadimages.length / columns;

        // Cells take the first frame's size, and rows times columns equals the count, so each
        // frame is drawn exactly once, row by row.
        BufferedImage bufferedImage = new BufferedImage(loadimages[0].getWidth() * columns, loadimages[0].getHeight() * rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bufferedImage.createGraphics();
        g.setBackground(Color.black);
        for (int num = 0; num < rows; num++) {
            for (int num2 = 0; num2 < columns; num2++) {
                g.drawImage(loadimages[(num * columns) + num2], num2 * loadimages[0].getWidth(), num * loadimages[0].getHeight(), null);
            }
        }
        g.dispose();
        return bufferedImage;

    }
}
