/*
 * Runs the whole session through Swing dialogs: instructions, a multi-file open dialog, checking
 * and loading, then building a spin image and an optional mask, each offered in its own save
 * dialog. showOpen drives the flow and relies on SADoStuff for loading, padding, mask extraction
 * and grid building. showSave writes one result. Errors restart the open step by calling showOpen
 * again rather than looping.
 */
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class SAShowDialogs {

    public void showWarning() {

        JOptionPane.showMessageDialog(null,
                "The first dialog will be an open dialog, you can only open JPEGs, GIFs, and PNGs currently.\n"
                + "If you want it to make a rotated spin from one image, only choose one image.\n\n"
                + "If it is a single image, it will ask for the total amount of frames to be created, only numbers divisible by 6 allowed.\n\n"
                + "If the picture or pictures have an alpha channel, it will ask whether you want to extract them as a mask.\n\n"
                + "The second dialog will be a save dialog, it will auto save as a PICT,\n"
                + "but it doesn't add the extension, so add .pict to the end.\n\n"
                + "If you decided to extract a mask, it will pop up another dialog asking where to save it.");
        showOpen();
    }

    public void showOpen() {

        BufferedImage loadimages[] = null;
        RenderedImage finalimage = null;
        RenderedImage finalmask = null;
        SADoStuff doStuff = new SADoStuff();
        JFileChooser chooser = new JFileChooser();
        boolean exmask = false;

        chooser.setFileFilter(new SAFilter());
        chooser.setMultiSelectionEnabled(true);
        chooser.setDialogTitle("Open JPEG, GIF, or PNG Image/s");
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File loadfiles[] = chooser.getSelectedFiles();

        // The filter only affects what the chooser lists, so each selected name is checked again
        // here with the same extension rule.
        for (int num = 0; num < loadfiles.length; num++) {
            String filename = loadfiles[num].getName();
            String extension = "";
            for (int where = filename.length() - 1; where > -1; where--) {
                if (filename.charAt(where) == '.') {
                    break;
                }
                extension = filename.charAt(where) + extension;
            }

            extension = extension.toLowerCase();

            if (!(extension.equals("jpg") || extension.equals("png") || extension.equals("gif") || extension.equals("jpeg"))) {
                JOptionPane.showMessageDialog(null, "Error!!!\nYou must select either a JPEG, PNG, or a GIF Image.");
                // A bad file restarts the open step through a nested call, and returning straight
                // after keeps this call from going on with the rejected selection.
                showOpen();
                return;
            }

        }

        loadimages = new BufferedImage[loadfiles.length];

        for (int num = 0; num < loadfiles.length; num++) {

            loadimages[num] = doStuff.load(loadfiles[num]);
            if (loadimages[num] == null) {
                JOptionPane.showMessageDialog(null, "Error!!!\nCould not read " + loadfiles[num].getName() + ".");
                showOpen();
                return;
            }
            // Padding also drops the alpha of pictures that were not square, so only pictures that
            // were already square can offer a mask below.
            loadimages[num] = doStuff.check(loadimages[num]);

        }

        if (loadimages.length > 1) {
            // Only the first picture's alpha decides whether a mask is offered for the whole set.
            if (loadimages[0].getAlphaRaster() != null) {
                if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, "Do you wish to extract mask from alpha channel?")) {
                    exmask = true;
                    finalmask = doStuff.createSpinMulti(doStuff.extractMaskMulti(loadimages));
                }
            }

            finalimage = doStuff.createSpinMulti(loadimages);
        } else if (loadimages.length == 1) {
            int total = 36;

            // keeps the default when the input is cancelled or not a number
            try {
                total = Integer.parseInt(JOptionPane.showInputDialog(null, "Please enter the number of frames to create", 36));
            } catch (NumberFormatException e) {
                total = 36;
            }

            // Any count that isn't a positive multiple of 6 falls back to 36.
            if (total % 6 != 0 || total <= 0) {
                total = 36;
            }

            if (loadimages[0].getAlphaRaster() != null) {
                if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, "Do you wish to extract mask from alpha channel?")) {
                    exmask = true;
                    // The mask is taken before createSpinSingle runs on the picture, because that
                    // call overwrites the picture's alpha with full opacity; doing these in the
                    // other order would give an all-white mask.
                    finalmask = doStuff.createSpinSingle(doStuff.extractMaskSingle(loadimages[0]), total);
                }
            }

            finalimage = doStuff.createSpinSingle(loadimages[0], total);
        }

        String filepath = "";
        try {
            // Strips the file name from the canonical path to leave its folder with the trailing
            // separator: /pics/a.png becomes /pics/, so the save dialogs suggest /pics/Spin.pict
            // and /pics/Mask.pict. If this fails, the prefix stays empty and the suggestions are
            // bare names.
            filepath = loadfiles[0].getCanonicalPath();
            filepath = filepath.substring(0, filepath.length() - loadfiles[0].getName().length());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error!!!\nCould not save.");
        }
        showSave(finalimage, filepath + "Spin");
        if (exmask) {
            showSave(finalmask, filepath + "Mask");
        }
    }

    public void showSave(RenderedImage finalimage, String name) {
        JFileChooser chooser = new JFileChooser();
        SADoStuff doStuff = new SADoStuff();
        // Only suggests the name plus .pict, which the user may change; cancelling skips saving
        // this image and has no effect on the next dialog.
        chooser.setSelectedFile(new File(name + ".pict"));
        chooser.setDialogTitle("Save PICT Image");
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            doStuff.save(chooser.getSelectedFile(), finalimage);
        }

    }
}
