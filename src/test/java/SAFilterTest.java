/*
 * Checks that SAFilter accepts jpg, jpeg, png and gif names in any case, judged by the last
 * extension, so e.x.png passes and h.png.bak fails; it also accepts a directory and rejects other
 * names.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SAFilterTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void acceptsPicturesInAnyCaseAndDirectoriesOnly() {
        SAFilter filter = new SAFilter();

        for (String name : new String[] {"a.jpg", "b.JPEG", "c.Png", "d.gIF", "e.x.png"}) {
            assertTrue(name, filter.accept(new File(name)));
        }
        assertTrue(filter.accept(temp.getRoot()));
        for (String name : new String[] {"f.bmp", "g.pict", "png.txt", "h.png.bak"}) {
            assertFalse(name, filter.accept(new File(name)));
        }
    }
}
