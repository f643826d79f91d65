/*
 * Checks the text readers behind the Puja menu by page number, scroll offset and pixel colour.
 * Each reader is painted into a 240 by 320 image after serviceRepaints, and Phone.pixelsInFrame
 * counts red heading pixels or black text pixels inside the text frame. In the pages and mantra
 * readers left (-3) turns to the next page, and in the yantra and mantra menus left steps to the
 * next entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ReadersTest {

    /**
     * Compared with the low 24 bits of each pixel, so alpha does not matter.
     */
    private static final int RED = 0xcd0809;
    private static final int BLACK = 0x000000;

    private Image shot;

    @Test
    public void performPujaPagesRunOneToSevenAndStopAtBothEnds() throws Exception {
        TextPageCanvas pages = PujaMenuTest.open(PujaMenuTest.pujaMenu(), TextPageCanvas.class, -3, -5);
        shot = Image.createImage(240, 320);
        // Pending repaints are served first so the reader's own painting has finished before it is
        // painted into the test image.
        pages.serviceRepaints();
        pages.paint(shot.getGraphics());
        assertTrue("the title and first heading show", Phone.pixelsInFrame(shot, RED) > 0);
        // Right on page 1 stays on page 1.
        pages.keyPressed(-4);
        assertEquals(1, pages.pageNumber);
        for (int page = 2; page <= 7; page++) {
            pages.keyPressed(-3);
            assertEquals(page, pages.pageNumber);
        }
        pages.keyPressed(-3);
        assertEquals(7, pages.pageNumber);
        assertEquals("the last page ends the text at the frame", 0, pages.scrollOffset);
        pages.serviceRepaints();
        pages.paint(shot.getGraphics());
        assertTrue("the text reaches the last page", Phone.pixelsInFrame(shot, BLACK) > 0);
        for (int page = 6; page >= 1; page--) {
            pages.keyPressed(-4);
            assertEquals(page, pages.pageNumber);
        }
        // Back on page 1 the text is scrolled to -705.
        assertEquals(-705, pages.scrollOffset);
    }

    @Test
    public void eachYantraEntryOpensItsPageWithItsHeadingAndBackReturns() throws Exception {
        MenuCanvas menu = PujaMenuTest.open(PujaMenuTest.pujaMenu(), MenuCanvas.class, -3, -3, -5);
        shot = Image.createImage(240, 320);
        // The yantra menu's first three entries open pages 1, 3 and 5.
        int[] pages = {1, 3, 5};
        for (int i = 0; i < pages.length; i++) {
            // Back gives a new menu on its first entry, so entry i is reached by i lefts.
            for (int step = 0; step < i; step++) {
                menu.keyPressed(-3);
            }
            menu.keyPressed(-5);
            YantraInfoCanvas reader = Phone.next(YantraInfoCanvas.class, menu);
            assertEquals(pages[i], reader.currentPage);
            reader.serviceRepaints();
            reader.paint(shot.getGraphics());
            assertTrue("a heading on page " + pages[i], Phone.pixelsInFrame(shot, RED) > 0);
            reader.keyPressed(-7);
            menu = Phone.next(MenuCanvas.class, menu);
        }
    }

    @Test
    public void eachMantraEntryOpensItsPageWithItsHeadingAndBackReturns() throws Exception {
        MantraMenuCanvas menu = PujaMenuTest.open(PujaMenuTest.pujaMenu(), MantraMenuCanvas.class, -4, -4, -5);
        shot = Image.createImage(240, 320);
        int[] pages = {1, 2, 3, 5};
        // Only the first entry walks on with left, checking each next page and its scroll; from
        // page 3 the next page is 5.
        int[] scrolls = {-510, -255, -120, 60};
        for (int i = 0; i < pages.length; i++) {
            for (int step = 0; step < i; step++) {
                menu.keyPressed(-3);
            }
            menu.keyPressed(-5);
            MantraScreen reader = Phone.next(MantraScreen.class, menu);
            assertEquals(pages[i], reader.pageNo);
            reader.serviceRepaints();
            reader.paint(shot.getGraphics());
            assertTrue("a heading on page " + pages[i], Phone.pixelsInFrame(shot, RED) > 0);
            for (int next = 1; i == 0 && next < pages.length; next++) {
                reader.keyPressed(-3);
                assertEquals("next page from page " + pages[next - 1], pages[next], reader.pageNo);
                assertEquals(scrolls[next], reader.scroll);
            }
            reader.keyPressed(-7);
            menu = Phone.next(MantraMenuCanvas.class, menu);
        }
    }
}
