/*
 * Draws half a period of a cosine curve, its left-to-right mirror and a horizontal midline into a
 * static image, and animates three dots and two connecting lines on a transparent image layered
 * above it. kirajzol sizes both images from the content pane, fills the shared yKord and
 * yKordInverz arrays and starts the timer. Each timer tick erases the markers at poz, advances poz
 * and redraws them through rajzfelulet2. Resizing stops the timer and rebuilds everything at the
 * new size.
 */
package OOT;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class CosProg2 extends JFrame {
    int[] yKord;
    int[] yKordInverz;
    /**
     * Pixel column of the current markers, kept between ticks and wrapped back to 0 at the right
     * edge.
     */
    int poz = 0;
    Graphics2D rajzfelulet2;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int szelesseg = 300;
    ActionListener ding = new ActionListener() {
        Ellipse2D.Double oval;
        Ellipse2D.Double oval2;
        Ellipse2D.Double oval3;
        Line2D.Double line1;
        Line2D.Double line2;
        BasicStroke lineStroke = new BasicStroke(2.0f);
        @Override
        public void actionPerformed(ActionEvent e) {
            // A resize can shrink the arrays while poz keeps its old value, so it is reset before
            // it is used as an index.
            if(poz >= yKord.length){
                poz = 0;
            }
            // erase the markers drawn in the previous step
            oval = new Ellipse2D.Double(poz-11, yKord[poz]-11, 22, 22);
            oval2 = new Ellipse2D.Double(poz-11, yKordInverz[poz]-11, 22, 22);
            oval3 = new Ellipse2D.Double(poz-11, hosszusag/2 - 11, 22, 22);
            line1 = new Line2D.Double(poz,  yKord[poz], poz, hosszusag/2);
            line2 = new Line2D.Double(poz,  yKordInverz[poz], poz, hosszusag/2);
            Composite comp = rajzfelulet2.getComposite();
            // CLEAR makes the covered pixels fully transparent, so the static curves in lb show
            // through again; the saved composite is put back before the new markers are drawn.
            rajzfelulet2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0f));
            rajzfelulet2.fill(oval);
            rajzfelulet2.fill(oval2);
            rajzfelulet2.fill(oval3);
            // The 1-pixel lines are erased by filling a 2-pixel-wide outline of them.
            rajzfelulet2.fill(lineStroke.createStrokedShape(line1));
            rajzfelulet2.fill(lineStroke.createStrokedShape(line2));
            poz++;
            if(poz >= szelesseg){
                poz = 0;
            }
            // The red dot rides the cosine curve, the green dot the mirrored curve and the blue
            // dot the midline, with black lines joining the curve dots to the midline.
            oval = new Ellipse2D.Double(poz-10, yKord[poz]-10, 20, 20);
            oval2 = new Ellipse2D.Double(poz-10, yKordInverz[poz]-10, 20, 20);
            rajzfelulet2.setComposite(comp);
            line1 = new Line2D.Double(poz,  yKord[poz], poz, hosszusag/2);
            line2 = new Line2D.Double(poz,  yKordInverz[poz], poz, hosszusag/2);
            rajzfelulet2.setColor(Color.black);
            rajzfelulet2.draw(line1);
            rajzfelulet2.draw(line2);
            rajzfelulet2.setColor(Color.red);
            rajzfelulet2.fill(oval);
            rajzfelulet2.setColor(Color.green);
            rajzfelulet2.fill(oval2);
            oval3 = new Ellipse2D.Double(poz-10, hosszusag/2 - 10, 20, 20);
            rajzfelulet2.setColor(Color.blue);
            rajzfelulet2.fill(oval3);
            repaint();

        }
    };
    /**
     * Fires every 15 ms, but only runs once kirajzol has built the arrays and images.
     */
    Timer t = new Timer(15,ding);
    JLabel lb;
    JLabel lb2;
    JLayeredPane lp;
    int hosszusag = 200;

    public CosProg2() {
        setTitle("Teszt");
        setSize(szelesseg, hosszusag);
        ablakKozepre();
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setBackground(Color.WHITE);
        // lb sits on the default layer with the static curves, and lb2 on the popup layer above it
        // with the moving markers.
        lp = new JDesktopPane();
        lp.setOpaque(false);
        lb = new JLabel();
        lb.setHorizontalAlignment(SwingConstants.CENTER);
        lb.setBounds(0,0,szelesseg,hosszusag);
        lp.add(lb,JLayeredPane.DEFAULT_LAYER);
        lb2 = new JLabel();
        lb2.setHorizontalAlignment(SwingConstants.CENTER);
        lb2.setBounds(0,0,szelesseg,hosszusag);
        lp.add(lb2,JLayeredPane.POPUP_LAYER);
        getContentPane().add(lp);
        // The frame is shown first so the content pane has a real size when kirajzol reads it,
        // because a BufferedImage cannot have zero width or height.
        setVisible(true);
        kirajzol();
        addComponentListener(event);
    }

    ComponentAdapter event =  new ComponentAdapter() {
        @Override
        public void componentResized(ComponentEvent e) {
            super.componentResized(e);
            // Skips the rebuild while the content pane has no height, which would make the image
            // size invalid.
            if(getContentPane().getSize().height != 0){
                kirajzol();
            }
        }
    };

    private void kirajzol(){
        // Stops the ticks so none draws while the arrays and rajzfelulet2 are being replaced.
        t.stop();
        szelesseg = getContentPane().getSize().width;
        hosszusag = getContentPane().getSize().height;
        BufferedImage img2 = new BufferedImage(szelesseg, hosszusag, BufferedImage.TYPE_INT_ARGB);
        rajzfelulet2 = (Graphics2D)img2.getGraphics();
        BufferedImage img = new BufferedImage(szelesseg, hosszusag, BufferedImage.TYPE_INT_ARGB);
        Graphics2D rajzfelulet = (Graphics2D)img.getGraphics();
        rajzfelulet2.setColor(Color.BLACK);
        rajzfelulet.setColor(Color.BLACK);
        rajzfelulet.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON));
        rajzfelulet2.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON));
        lb.setSize(szelesseg,hosszusag);
        lb.setIcon(new ImageIcon(img));
        lb2.setSize(szelesseg,hosszusag);
        lb2.setIcon(new ImageIcon(img2));

        int[] xKord = new int[szelesseg];
        yKord = new int[szelesseg];
        int hosszusagFele = hosszusag/2;
        // For a width of 300 and height of 200, column 0 gives y = 200 (bottom), column 150 gives
        // y = 100 and column 299 gives about 0 (top).
        double piPsz = Math.PI/szelesseg;

        for (int i = 0; i < szelesseg; i++) {
            double x = i * piPsz;
            double y = Math.cos(x) * hosszusagFele + hosszusagFele;
            xKord[i] = i;
            yKord[i] = (int) Math.round(y);
        }
        BasicStroke stroke = new BasicStroke(3.0f);
        Polyline shape = new Polyline(xKord, yKord, szelesseg);

        yKordInverz = new int[szelesseg];
        // Reverses yKord, so yKordInverz[0] equals yKord[szelesseg-1].
        for(int i = szelesseg-1; i >= 0; i--){
            yKordInverz[szelesseg-1-i] = yKord[i];
        }
        Line2D.Double line = new Line2D.Double(0, hosszusagFele, szelesseg, hosszusagFele);
        rajzfelulet.fill(stroke.createStrokedShape(shape));
        Polyline shape2 = new Polyline(xKord, yKordInverz, szelesseg);
        rajzfelulet.fill(stroke.createStrokedShape(shape2));
        rajzfelulet.fill(stroke.createStrokedShape(line));
        t.start();
    }

    /**
     * Centres the frame on the screen: a 300 by 200 frame on a 1920 by 1080 screen lands at x =
     * 810, y = 440.
     */
    private void ablakKozepre() {
        int width = getSize().width;
        int height = getSize().height;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = screenSize.width / 2 - width / 2;
        int y = screenSize.height / 2 - height / 2;
        // Clamping keeps the frame's top-left corner on screen and pulls it back so the frame does
        // not run past the right or bottom edge.
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        if (x + width > screenSize.width) x = screenSize.width - width;
        if (y + height > screenSize.height) y = screenSize.height - height;
        setBounds(x, y, width, height);
    }

    public static void main(String[] args) {
        new CosProg2();
    }
}
