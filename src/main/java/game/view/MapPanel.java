package game.view;

import game.controller.Coordinator;
import game.controller.Player;
import game.controller.inputmodes.MapInputMode;
import game.model.MainMap;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.Selection;
import game.model.military.Army;
import game.model.orders.Order;
import game.model.physical.Direction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * class MapPanel
 * 
 * Draws the map as a grid of diamond-shaped tiles, with every odd row shifted
 * half a tile to the right, plus the task forces on it and the orders of the
 * selected task force.
 * 
 * Mouse clicks are passed on to MapInputMode; getSquareAt() translates screen
 * pixel coordinates into the map square under them.
 */
public class MapPanel
extends
    JPanel
{
    /** null if not moving; an order that covers the moves if moving */
	private Order moves = null;
	
    int                         mapWidth, mapHeight;

    int                         screenWidth, screenHeight;

    public
    MapPanel()
    {
        super();

        // Must run before setPreferredSize, which uses the sizes it sets. The main map must
        // already exist.
        getMapSize();
        this.setPreferredSize( new Dimension( screenWidth, screenHeight ) );

        this.setBackground( Color.black );

        this.addMouseListener(
            new MouseAdapter()
            {
                public void mouseClicked(final
                    MouseEvent event)
                {
                    if (SwingUtilities.isRightMouseButton(event))
                    {
                       MapInputMode.rightButton(event);
                    }
                    else 
                    {
                       MapInputMode.leftButton(event);
                    }
                }
            } );
    }

    private
    void
    getMapSize()
    {
        MainMap map = Coordinator.getMainMap();
        
        mapWidth = map.getWidth();
        mapHeight = map.getHeight();

        // I specify this size except for when (mapHeight % 2 != 0), in which
        //  case the size needs 20 more pixels

        screenWidth = mapWidth * TILEWIDTH + TILEWIDTH/2;
        // Rows overlap by half a tile, so row j is drawn at y = j * 20 and the last row ends at
        // mapHeight * 20 + 20: 10 rows give 220 pixels and 11 give 240. The width adds half a tile
        // for the shifted odd rows, e.g. 10 columns give 840.
        screenHeight = (mapHeight/2) * TILEHEIGHT + TILEHEIGHT/2;
        if ( mapHeight % 2 != 0 ) screenHeight += ( TILEHEIGHT/2 );
    }

    @Override
    public
    void
    paintComponent( Graphics g)
    {
        super.paintComponent( g );

        Graphics2D g2 = (Graphics2D) g;
        // Compared by identity with each square below.
        MapSquare activeSquare = Coordinator.getSelectedSquare();
        
        for (int j = 0; j < mapHeight; j++)
        {
            for (int i =0; i < mapWidth; i++)
            {
            	MapSquare square = Coordinator.getMapSquare(i,j);
            	// A null square ends the rest of that row.
            	if ( square == null ) break;
            	MapCoord coord = new MapCoord(g2, square, this);
                coord.drawMap();
                if( square == activeSquare ) {
                    coord.outlineTile();
                }
            }
        }
        //drawing a second pass means the units are unlikely to be overwritten.
        for (int j = 0; j < mapHeight; j++)
        {
            for (int i =0; i < mapWidth; i++)
            {
            	MapSquare square = Coordinator.getMapSquare(i,j);
            	if ( square == null ) break;
                if( square.hasTaskForces() )
                {
                    MapCoord coord = new MapCoord(g2, square, this);
                    List imageList = square.getMapImages();
                    // Images stand bottom-centred on (40, 35) in the tile. Several civs are spread
                    // along a diagonal about 10 pixels long: three land at (45, 30), (40, 35) and
                    // (35, 40), and integer division puts four at steps of 3.
                    int numberOfCivs = imageList.size(), imageX = 40, imageY=35, 
                    xShift = 0, yShift = 0;
                    if( numberOfCivs > 1)
                    {
                       xShift = 10 / (numberOfCivs-1);
                       imageX += 5;
                       yShift = 10 / (numberOfCivs-1);
                       imageY -= 5;
                    }
                    for( Iterator iterator = imageList.iterator();
                         iterator.hasNext(); )
                    {
                       Image image = (Image)iterator.next();
                       int centredX = imageX - image.getWidth(null)/2;
                       // An image not yet loaded reports -1 for width and height, so it is placed
                       // one pixel lower rather than failing.
                       int centredY = imageY - image.getHeight(null);
                       coord.drawImage( image, centredX, centredY );
                       imageX -= xShift;
                       imageY += yShift;
                    }
                }
            }
        }
        Army army = Selection.getTaskForce();
        // Orders are drawn only for a selected task force the player owns, after all tiles and
        // units so they stay on top. The move preview goes last.
        if( army != null && Player.has(army) ) army.drawStrategicOrders( g2 ); 
        if( moves != null ) moves.draw( g2 );
    }

    public void drawLine( Graphics2D g2, MapSquare source, MapSquare destination )
    {
        g2.setColor(Color.red);
        MapCoord sourceCoord = new MapCoord(g2, source, this);
        MapCoord destinationCoord = new MapCoord(g2, destination, this);
        sourceCoord.drawLine(destinationCoord);
    }
    
    /** return which square is at screen pixel coordinates (x,y) */
    public MapSquare getSquareAt(int x, int y)
    {
        MapCoord coord = new MapCoord(x, y);
        return(coord.getSquare());
    }
    
    public MapSquare getSquareAt( MouseEvent event )
    {
        int x = event.getX();
        int y = event.getY();
        return(getSquareAt(x, y));
    }

    public void refreshMap()
    {
    	// Clears any move preview set by refreshMap(Order).
    	moves = null;
    	repaint();
    }
    
    public void refreshMap( Order moves )
    {
    	this.moves = moves;
    	repaint();    	
    }
    
    /** tile width in pixels */
    private final static int TILEWIDTH = 80;
    /** tile height in pixels */
    private final static int TILEHEIGHT = 40;

    /**
     * Class MapCoord
     * 
     * Stores where a map square is in map coordinates and in pixel
     * coordinates with respect to a certain graphics context, translates
     * between the two, and draws on the graphics context.
     */
    private class MapCoord
    {

       private int x, y;
        
       private MapSquare square;
        // graphics context
        Graphics2D        g2;
        // var still needed for drawImage() i.e. "awt component/image observer"
        JComponent        parent;
        
        /** Constructs a MapCoord from MapSquare square. Specifically, its x,y,
         *  are set from square's xloc,yloc. */
        public MapCoord(Graphics2D _g2, MapSquare _square, JComponent _parent)
        {
            this.square = _square;
            g2 = _g2;
            parent = _parent;
            int gridX = square.getXLoc();
            int gridY = square.getYLoc(); 
            calculatePixelCoords( gridX, gridY );
        }
        
        /** Constructs a MapCoord from screen pixel coords.
         *  Specifically, sets the square under those coords, which may be null. */
        public MapCoord(int screenX, int screenY)
        {
            // Rows are half a tile apart, so each 20-pixel band is one row: y = 50 gives row 2.
            // Odd rows are shifted half a tile right, so x = 130 on row 3 gives column 1.
            int gridY = 2 * screenY/TILEHEIGHT;
            int sX = screenX;
            // Java division truncates toward zero, so an x below 40 on an odd row still maps to
            // column 0.
            sX -= ( (gridY%2)!=0 ? TILEWIDTH/2 : 0 );
            int gridX = sX/TILEWIDTH;
            square = Coordinator.getMapSquare(gridX, gridY);
            calculatePixelCoords( gridX, gridY );
            /* split the cell into its four corners along the sides of the
               diamond; a point in a corner belongs to the neighbouring square
               in that direction */
            int xDiff = TILEWIDTH * ( screenX - x ), yDiff = 2*TILEWIDTH * ( screenY - y );
            // With dx = screenX - x and dy = screenY - y, the first two tests reduce to dx + 2*dy <
            // 40 for NORTHWEST and dx - 2*dy > 40 for NORTHEAST. The neighbour is found from the
            // grid coordinates, since below the last row or right of the last column there is no
            // square.
            int TPROD = TILEWIDTH * TILEHEIGHT;
            if( xDiff + yDiff < TPROD )
            {
                square = Direction.NORTHWEST.nextSquare( gridX, gridY, 1 );
            }
            else if( 2*TPROD - xDiff + yDiff < TPROD )
            {
                square = Direction.NORTHEAST.nextSquare( gridX, gridY, 1 );
            }
            else if( xDiff + 2*TPROD - yDiff < TPROD )
            {
                square = Direction.SOUTHWEST.nextSquare( gridX, gridY, 1 );
            }
            else if( 4*TPROD - xDiff - yDiff < TPROD )
            {
                square = Direction.SOUTHEAST.nextSquare( gridX, gridY, 1 );
            }
        }

        /** Constructs a MapCoord from grid coordinates and a Graphics2D.
         *  Calculates and sets pixel data */
        public MapCoord(Graphics2D _g2, int gridX, int gridY, JComponent _parent)
        {
            g2 = _g2;
            parent = _parent;
            calculatePixelCoords( gridX, gridY );
        }

        /** calculates and sets pixel coords */
        private
        void
        calculatePixelCoords( int gridX, int gridY )
        {
            // Inverse of the screen mapping: grid (2, 3) gives pixel (200, 60), since odd rows
            // move right by 40.
            x = gridX * TILEWIDTH;
            y = gridY * TILEHEIGHT / 2;
            x += ( ((gridY%2)!=0) ? TILEWIDTH / 2 : 0 );
        }
        
        public int getX()
        {
            return x;
        }

        public int getY()
        {
            return y;
        }

        public MapSquare getSquare()
        {
            return( square );
        }
        
        /** draws mapcomponent */
        public void drawMap()
        {
            drawImage( square.getImage() );
        }
        
        /** draws an image */
        public void drawImage( Image image )
        {
            g2.drawImage( image, x, y, parent );
        }

        /** draws an image shifted by xshift,yshift from this coordinate */
        public void drawImage( Image image, int xshift, int yshift )
        {
            g2.drawImage( image, x+xshift, y+yshift, parent );
        }
        
        /** draws a line from this coordinate to another coordinate */
        public void drawLine( MapCoord coord )
        {
            // Joins tile centres, 40 right of and 20 below each tile's corner.
            g2.drawLine( x + TILEWIDTH / 2, y + TILEHEIGHT /2,
            		coord.x + TILEWIDTH / 2, coord.y + TILEHEIGHT /2 ); 
        }

        /** draw the neat box around the current tile in white */
        public void outlineTile()
        {
            g2.setColor( Color.white );
            // Two diamonds one pixel apart give a two-pixel outline.
            drawDiamond( 0 ); drawDiamond( 1 );
        }
        
        private void drawDiamond( int shift )
        {
            Polygon diamond = new Polygon();
            int centreX = x + TILEWIDTH / 2, centreY = y + TILEHEIGHT /2;
            int inset = 6; // number of pixels outlines are in
            // With shift 0 the corners lie 21 pixels above, 17 below and 37 left and right of the
            // centre. Shift 1 moves each one pixel inward.
            diamond.addPoint( centreX, centreY + inset/2 + shift - TILEHEIGHT/2-4 );
            diamond.addPoint( centreX - inset - shift + TILEWIDTH/2+3, centreY-1 );
            diamond.addPoint( centreX, centreY - inset/2 - shift + TILEHEIGHT/2 );
            diamond.addPoint( centreX + inset + shift - TILEWIDTH/2-3, centreY-1 );
            g2.drawPolygon( diamond );
        }
        
        /** returns the pixel coordinates as "x, y" */
        public String toString()
        {
            return( "" + x + ", " + y );
        }
    }
}
