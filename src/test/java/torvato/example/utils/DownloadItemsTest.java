/*
 * Checks that DownloadItems keeps separate progress, OK and down values per index, each defaulting
 * to 0, with every setter taking the value before the index.
 */
package torvato.example.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DownloadItemsTest {
    @Test
    public void keepsPerItemStateAndWritesThroughToCallerArrays() {
        String[] names = {"a.mp3", "b.mp4", "c.jpg"};
        DownloadItems items = new DownloadItems(new int[] {1, 2, 3}, names,
                new String[3], new String[3], new String[3], new String[3], new String[3]);
        assertEquals(3, items.count());
        items.setProgres(40, 1);
        items.setOK(1, 2);
        items.setDown(7, 0);
        assertEquals(0, items.getProgres(0));
        assertEquals(40, items.getProgres(1));
        assertEquals(1, items.getOK(2));
        assertEquals(7, items.getDown(0));
        assertEquals(0, items.getDown(1));
        // setName writes into the caller's array, so the constructor keeps the passed arrays
        // themselves rather than copies.
        items.setName("d.mp3", 1);
        assertEquals("d.mp3", names[1]);
    }
}
