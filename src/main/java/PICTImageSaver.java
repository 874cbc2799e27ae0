import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

class PICTImageSaver {

    private RenderedImage saveimage;
    private String savepath;

    public void setSaveImage(RenderedImage image) {
        saveimage = image;
    }

    public void setSavePath(String path) {
        savepath = path;
    }

    /**
     * Writes the image to the path as PICT through the TwelveMonkeys ImageIO plugin. No extension
     * is added.
     */
    public void saveIt() {
        try {
            ImageIO.write(saveimage, "PICT", new File(savepath));
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Error!!!\nCould not save the PICT image.");
        }
    }
}
