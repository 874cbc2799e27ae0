/*
 * Lets a file chooser list only JPG, JPEG, PNG and GIF files, matched by extension in any case,
 * plus directories so that folders can still be browsed.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

class SAFilter extends FileFilter {

    public SAFilter() {}

    public boolean accept(File f) {

        String filename = f.getName();
        String extension = "";
        // Reads backward to the last dot, so Photo.JPG gives jpg; a name with no dot yields the
        // whole name.
        for (int where = filename.length() - 1; where > -1; where--) {
            if (filename.charAt(where) == '.') {
                break;
            }
            extension = filename.charAt(where) + extension;
        }

        extension = extension.toLowerCase();

        return (extension.equals("jpg") || extension.equals("png") || extension.equals("gif") || extension.equals("jpeg") || f.isDirectory());
    }

    public String getDescription() {
        return "JPG, PNG, GIF Images";
    }
}
