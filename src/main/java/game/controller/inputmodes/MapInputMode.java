/*
 * Routes map clicks and arrow keys to whichever mode object is held in the static field instance,
 * and each mode switches modes by assigning a new object to that field. Normal selects the clicked
 * square and refreshes the views. An arrow key pressed while the player owns the selected task
 * force starts Arrows, which grows a route one square per key and turns it into a movement order
 * on a left click. Move previews a path with the right button and issues it with the left. The
 * selected square is static state shared with the rest of the controller.
 */
package game.controller.inputmodes;

import game.controller.Coordinator;
import game.controller.Player;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.Selection;
import game.model.military.Army;
import game.model.orders.MovementOrder;
import game.model.orders.Order;
import game.model.physical.Direction;
import game.model.physical.Path;
import game.view.output.Output;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class MapInputMode
{
  
  
  private static MapSquare selectedSquare = null;
  
  
  
  public static MapSquare getSelectedSquare() {
    return selectedSquare;
  }
  public static void setSelectedSquare(MapSquare value) {
    selectedSquare = value;
  }
  
  /**
   * This is created when the class is first used, so the Normal constructor sets the map frame's
   * cursor at that moment.
   */
  private static Normal instance = new Normal();
  
  public static Normal get() 
  { return instance; }
  
  /**
   * Each static entry point reads instance afresh, because the call before it may have replaced
   * the mode.
   */
  public static void arrowKey(Direction direction) 
  { get().arrowKey(direction); }
  
  public static void leftButton(MouseEvent event) 
  { get().leftButton(event); }
  
  public static void rightButton(MouseEvent event) 
  { get().rightButton(event); }
  
  public static void move() 
  { get().move(); }
  
  
  public static class Normal
  {
    public Normal() 
    { Coordinator.getMapFrame().setNormalCursor(); }
  
  
    public void move() 
    { instance = new Move(); }
    
    
    public void leftButton(MouseEvent event)
    {
      MapSquare square = Coordinator.getSquareAt(event);
      
      // The comparison is by reference, so clicking the square that is already selected skips both
      // refreshes.
      if ( square != MapInputMode.getSelectedSquare() ) {
          
        MapInputMode.setSelectedSquare(square);
        Coordinator.refreshMap();
        Coordinator.refreshTaskForceFrame();
        
      }
    }
    
    
    public void rightButton(MouseEvent event) 
    {}
    

    public void arrowKey(Direction direction)
    {
      Army taskForce = Selection.getTaskForce();
      
      // Route building starts only when a task force is selected and the player owns it, so Arrows
      // can rely on a non-null task force.
      if ( ( taskForce != null ) && Player.has( taskForce ) ) 
        instance = new Arrows(direction);
    }
    
    
    public void escape() {}
    
    
    /**
     * keyboard(false) does nothing here; only Keyboard reacts to it, by going back to Normal.
     */
    public void keyboard(boolean value) 
    { if (value) instance = new Keyboard(); }
    
  }


  
  private static class Arrows extends Normal
  {
    /**
     * The route so far: the task force's own square first, then one entry per accepted arrow step.
     */
    private List moves = null;
    MapSquare currentSquare = null;
    
    
    public Arrows(Direction direction) 
    {
      // The superclass constructor has already run by this point, and the field initialisers have
      // reset moves and currentSquare to null, so both are set again below.
      Coordinator.getMapFrame().setNormalCursor();
      moves = new ArrayList();
      Army taskForce = Selection.getTaskForce();
      currentSquare = taskForce.getLocation(); 
      // The first key press is applied at once. Pressing east from square S gives the route [S,
      // east of S].
      moves.add( movement( currentSquare ) );
      arrowKey(direction);
    }
    
    
    public void arrowKey(Direction direction) 
    { 
      MapSquare destination = direction.nextSquare(currentSquare); 
      
      // A null next square leaves both the route and the current square unchanged, so a key that
      // points off the map is ignored.
      if ( destination != null ) {
        currentSquare = destination; 
        moves.add( movement( currentSquare ) );
      }
    }

    
    public void leftButton(MouseEvent event) 
    {
      Army       taskForce    = Selection.getTaskForce();
      // The collected route becomes the order. The click only confirms it, and the clicked square
      // is neither read nor selected.
      Order   order = new MovementOrder( taskForce, moves );
      
      taskForce.addStrategicOrder( order );
      // Returning to Normal drops the route, so the next arrow key starts a fresh one from the
      // task force's location.
      instance = new Normal(); 
    }
    
    
    public void rightButton(MouseEvent event)
    {}
    
    
    /**
     * Pressing the move command during arrow input drops the collected route and enters Move.
     */
    public void move() 
    { instance = new Move(); }
    
    
    // MovementOrder reads its route as Path.Movement entries.
    private static Path.Movement movement( MapSquare square )
    {
      Path.Movement movement = new Path.Movement();
      movement.square = square;
      return movement;
    }
    
  }
  
  
  private static class Move extends Normal
  {

    public Move()
    { Coordinator.setMoveCursor(); }


    public void leftButton( MouseEvent event ) 
    {
      Army army = Selection.getTaskForce();
      
      if ( ( army != null ) && Player.has( army ) ) {
        
        // A null order means getPath found no possible path and has already printed a message, so
        // nothing is added.
        Order order = getPath( event );
        
        if (order != null) {
          army.addStrategicOrder( order );
          Coordinator.refreshMapOnly();
          // This calls Move.move, which restores the normal cursor and returns to Normal after one
          // order.
          move();
        }
      }
    }


    public void rightButton( MouseEvent event ) 
    {
      Army army = Selection.getTaskForce();
      
      if ( ( army != null ) && Player.has( army ) ) {
        
        Order order = getPath( event );
        
        // The right button only passes the order to the map refresh as a preview; it is never
        // added to the army.
        if (order != null) 
          Coordinator.refreshMap(order);
      }
    }
    
    
    private Order getPath( MouseEvent event ) 
    {
      Army army  = Selection.getTaskForce();
      // The path starts from army.finalSquare() rather than from the army's current location.
      MapSquare fromSquare = army.finalSquare();
      Path path    = new Path( army, fromSquare, Coordinator.getSquareAt( event ) );
      
      if ( ! path.isPossible() ) {
        Output.out.println("Movement is not possible");
        return null;
      }
      
      java.util.List moves = path.getMoves();
      
      return new MovementOrder( army, moves );
    }
    
    
    /**
     * With this override, MapInputMode.move() toggles between Normal and Move.
     */
    public void move() 
    { 
      Coordinator.setNormalCursor();
      instance = new Normal(); 
    }
    
  }   

  
  
  private static class Keyboard extends Normal
  {
    public Keyboard() 
    { Coordinator.getMapFrame().setNormalCursor(); }
    
    
    /**
     * Mouse and arrow input in this mode behave as in Normal, which is inherited.
     */
    public void keyboard(boolean value)
    { if (!value) instance = new Normal(); }
    
  }

  
  
}
