/*
 * An internal frame that shows the map square currently selected in MapInputMode. The nested panel
 * reads that selection each time it paints, so setSquare only has to trigger a repaint after the
 * selection changes. The square's image is drawn at the left, with text lines to its right.
 * getInstance creates one frame on first use, and FrameDimensions places it below the task force
 * frame.
 */
package game.view;

import game.controller.inputmodes.MapInputMode;
import game.model.EthnicGroup;
import game.model.mapsquares.MapSquare;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Class DetailFrame
 * 
 * Shows the details of the selected map square.
 */
public class DetailFrame extends JInternalFrame
{
    private static DetailFrame instance     = null;

    private JScrollPane        scroll;

    private JPanel             view;

    public static
    DetailFrame getInstance()  
    {
        if (instance == null)
            instance = new DetailFrame();
        return instance;
    }

    public DetailFrame()
    {
        // The flags make the frame resizable and iconifiable, but not closable or maximizable.
        super("Detail frame", true, false, false, true);

        this.getContentPane().setLayout(new BorderLayout());

        game.view.FrameDimensions.setDetailFrame(this);

        // Panel is the nested class below, not java.awt.Panel.
        this.view = new Panel();
        this.getContentPane().add(view);

        this.setVisible(true);
    }

    public
    void
    setSquare()
    {
        // The method takes no argument because the panel fetches the selected square itself when
        // it paints.
        this.repaint();
    }

    /**
     * The text column starts at x = 110, to the right of the square's image, which is drawn at x =
     * 10.
     */
    private static int      LABEL_X      = 110;

    private static int      LABEL_Y      = 20;
    
    private static class Panel extends JPanel 
    {
        public
        Panel()
        {
            super();
            
            this.setSize( 150, 300);
            this.setPreferredSize(new Dimension(150, 300));
            
            this.setVisible( true);
        }
        
        /**
         * Overrides paint: super only clears the background, so everything shown comes from this
         * method.
         */
        public
        void
        paint( Graphics g)
        {
            super.paint( g);
            MapSquare mapSquare = MapInputMode.getSelectedSquare();

            if ( mapSquare != null )
            {
                int x = 10;
                int y = 10;
                Image image = mapSquare.getImage();
                
                g.drawImage( image, x, y, this);

                g.setColor( Color.black);
                
                g.drawString( "Coordinates " + mapSquare.getName(), LABEL_X, LABEL_Y);
                g.drawString( mapSquare.getTerrainData().getDescription(), LABEL_X, LABEL_Y + 20);
                // n is the baseline of the next text line. It starts at 60, and each ethnic group
                // moves it down 15, so with two groups the lines fall at 60 and 75 and the city
                // line at 90.
                int n = LABEL_Y + 40;

                // Ethnic groups are listed only when the square has a positive population.
                if ( mapSquare.getPopulation() > 0 )
                {
                    g.setColor( Color.blue);
                    for (Iterator groups = mapSquare.getEthnicGroups(); groups.hasNext(); )
                    {
                        EthnicGroup ethnic = (EthnicGroup) groups.next();
                        g.drawString( ethnic.getPopulation() + " " + ethnic.getNationality(),
                            LABEL_X, n);
                        n += 15;
                    }
                }

                String cityName = "";
                if ( mapSquare.hasCity() )
                {
                    cityName += mapSquare.getCityName() + " ";
                }
                // The controlling civ is always printed in parentheses, after the city name when
                // there is a city.
                cityName += "(" + mapSquare.getControllingCiv() + ")";

                g.drawString( cityName, LABEL_X, n);

            }
            else
            {
                // With nothing selected, a 150 by 150 block is filled in the current colour, and
                // the message is written on it in white.
                g.fillRect( 0, 0, 150, 150);
                g.setColor( Color.white);
                g.drawString( "No MapSquare Selected", 10, 20);
            }

        }
    } 

}
