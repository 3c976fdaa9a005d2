/*
 * Tests CosProg2 by reading its fields on the Swing event thread: the static picture in lb, the
 * markers that ding draws into lb2, and the redraw after a resize. Every check runs inside
 * invokeAndWait, so Swing state is only read on the event thread. setUp stops the timer t, so only
 * hand calls to ding.actionPerformed move poz. resize polls from the test thread because the frame
 * handles a new size later, then stops t again before any hand steps.
 */
package OOT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs on a display (Xvfb where there is none); the timer is stopped and ding is stepped by hand. */
public class CosProg2Test {
    CosProg2 f;

    @Before
    public void setUp() throws Exception {
        f = new CosProg2();
        // With t stopped, poz stays fixed between hand steps, so the step counts in the tests are
        // exact.
        SwingUtilities.invokeAndWait(() -> f.t.stop());
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            f.t.stop();
            f.dispose();
        });
    }

    static BufferedImage image(JLabel label) {
        // Assumes the label holds an ImageIcon that wraps a BufferedImage; any other icon throws
        // ClassCastException.
        return (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
    }

    static boolean black(BufferedImage img, int x, int y) {
        // y is clamped to the last row, so a point computed as exactly h still reads a pixel;
        // 0xFF000000 is opaque black, so transparent or coloured pixels fail.
        return img.getRGB(x, Math.min(y, img.getHeight() - 1)) == 0xFF000000;
    }

    @Test
    public void startDrawsCosineMirrorAndMidline() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Teszt", f.getTitle());
            int w = f.getContentPane().getWidth();
            int h = f.getContentPane().getHeight();
            BufferedImage img = image(f.lb);
            assertEquals(w, img.getWidth());
            assertEquals(h, img.getHeight());
            // h / 2 is integer division; for h = 300 this gives round(150 + 0.7071 * 150) = 256.
            int quarterY = (int) Math.round(h / 2 + Math.cos(Math.PI / 4) * (h / 2));
            assertTrue("cosine at the bottom on the left", black(img, 0, h - 1));
            assertTrue("cosine a quarter in", black(img, w / 4, quarterY));
            assertTrue("cosine crosses the middle", black(img, w / 2, h / 2));
            assertTrue("mirror at the top on the left", black(img, 0, 0));
            assertTrue("mirror a quarter in", black(img, w / 4, h - quarterY));
            // The midline is checked at w / 8, away from w / 2, where the cosine also crosses h /
            // 2.
            assertTrue("midline", black(img, w / 8, h / 2));
            // A closing segment from the last point back to the first would cross here.
            assertEquals(0, img.getRGB(w / 4, h * 3 / 4));
        });
    }

    @Test
    public void stepMovesMarkersErasesOldOnesAndWraps() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            f.poz = 10;
            // Thirty steps from 10 must land on 40, so each step adds exactly one.
            for (int i = 0; i < 30; i++) {
                f.ding.actionPerformed(null);
            }
            assertEquals(40, f.poz);
            BufferedImage img = image(f.lb2);
            assertEquals(0xFFFF0000, img.getRGB(40, f.yKord[40]));
            assertEquals(0xFF00FF00, img.getRGB(40, f.yKordInverz[40]));
            assertEquals(0xFF0000FF, img.getRGB(40, f.hosszusag / 2));
            // A value of 0 is fully transparent, so the markers at column 10 were cleared rather
            // than drawn over.
            assertEquals(0, img.getRGB(10, f.yKord[10]));
            assertEquals(0, img.getRGB(10, f.yKordInverz[10]));
            assertEquals(0, img.getRGB(10, f.hosszusag / 2));

            // One step from the last column must wrap poz back to 0.
            f.poz = f.szelesseg - 1;
            f.ding.actionPerformed(null);
            assertEquals(0, f.poz);
        });
    }

    /** Sets the frame's size and waits until the resize has been handled, or 5 s have passed. */
    void resize(int width, int height) throws Exception {
        Dimension[] before = new Dimension[1];
        SwingUtilities.invokeAndWait(() -> {
            before[0] = f.getContentPane().getSize();
            f.setSize(width, height);
        });
        boolean[] done = new boolean[1];
        // This polls at most 100 times at 50 ms, about 5 s. done needs both a new content size and
        // yKord rebuilt to the new width, because the size can change before the resize is
        // handled.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> done[0] = !f.getContentPane().getSize().equals(before[0])
                    && f.yKord.length == f.getContentPane().getWidth());
        }
        SwingUtilities.invokeAndWait(() -> {
            // Handling the resize must leave t running; it is stopped again so that later hand
            // steps are not disturbed.
            assertTrue("the animation goes on", f.t.isRunning());
            f.t.stop();
            int w = f.getContentPane().getWidth();
            int h = f.getContentPane().getHeight();
            assertTrue(!f.getContentPane().getSize().equals(before[0]));
            assertEquals(w, f.yKord.length);
            assertEquals(w, f.yKordInverz.length);
            assertEquals(h, f.hosszusag);
            for (JLabel label : new JLabel[] {f.lb, f.lb2}) {
                assertEquals(w, image(label).getWidth());
                assertEquals(h, image(label).getHeight());
            }
        });
    }

    @Test
    public void resizeRedrawsAtNewSizeAndRestartsPastNarrowerWidth() throws Exception {
        resize(500, 350);
        resize(200, 150);
        SwingUtilities.invokeAndWait(() -> {
            // 450 lies inside the width after the 500-wide resize but past the width after the
            // 200-wide one.
            f.poz = 450;
            f.ding.actionPerformed(null);
            // Restarted at 0 and stepped once.
            assertEquals(1, f.poz);
        });
    }
}
