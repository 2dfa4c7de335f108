/*
 * Runs one movement tick. Every army that has orders carries out its order, and collided orders
 * are gathered in a static list and settled afterwards. Collided orders are grouped by source and
 * then by destination. A group with no collided orders going the opposite way is carried out.
 * Head-on pairs are settled by which side has fewer ticks remaining.
 */
package game.controller;

import game.model.Civilization;
import game.model.ai.UnitOrders;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.orders.MovementOrder;
import game.model.orders.Order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TickManager
{
  /**
   * Static and shared, so saveCollision can add to it without a TickManager instance; it stays
   * null until the first run.
   */
  private static List collisions;

  public static void saveCollision(Order order)
  {
    collisions.add(order);
  }

  public void run()
  {
    Collection units=UnitOrders.withOrders();

    // Recreated before any order runs, so collisions from an earlier tick are dropped.
    collisions=new ArrayList();

    for (Iterator iterator=units.iterator();iterator.hasNext();)
    {
      Army army=(Army)iterator.next();
      army.carryOutOrder();
    }

    mediateCollisions();
  }

  // groups the collided orders by source and destination square; orders with
  // no movement in the opposite direction are carried out
  private void mediateCollisions()
  {
    if (collisions.size()==0)
      return;

    // Maps source square to a map of destination square to the list of orders on that route.
    Map sourceMap=new HashMap();
    for (Iterator iterator=collisions.iterator();iterator.hasNext();)
    {
      // Every saved collision is cast to MovementOrder; any other Order here would throw
      // ClassCastException.
      MovementOrder order=(MovementOrder)iterator.next();
      MapSquare source=order.getSource();
      MapSquare destination=order.getDestination();
      Map destinationMap=(Map)sourceMap.get(source);
      if (destinationMap==null)
      {
        destinationMap=new HashMap();
        sourceMap.put(source,destinationMap);
      }
      List orderList=(List)destinationMap.get(destination);
      if (orderList==null)
      {
        orderList=new ArrayList();
        destinationMap.put(destination,orderList);
      }
      orderList.add(order);
    }

    for (Iterator sourceIterator=sourceMap.entrySet().iterator();sourceIterator.hasNext();)
    {
      Map.Entry sourceEntry=(Map.Entry)sourceIterator.next();
      MapSquare source=(MapSquare)sourceEntry.getKey();
      Map destinationMap=(Map)sourceEntry.getValue();
      for (Iterator destinationIterator=destinationMap.entrySet().iterator();destinationIterator.hasNext();)
      {
        Map.Entry destinationEntry=(Map.Entry)destinationIterator.next();
        MapSquare destination=(MapSquare)destinationEntry.getKey();
        List orderList=(List)destinationEntry.getValue();
        // Orders whose destination has no collided orders heading back to this source are carried
        // out normally; head-on orders are settled by checkEnemies (the pair's second visit finds
        // both lists already cleared).
        Map subMap=(Map)sourceMap.get(destination);
        if (subMap==null)
        {
          execute(orderList);
          continue;
        }
        // Orders collided on the opposite route, from this destination back to this source.
        List reverseList=(List)subMap.get(source);
        if (reverseList==null)
        {
          execute(orderList);
        }
        else if (!orderList.isEmpty())
          checkEnemies(orderList,reverseList);
      }
    }
  }

  /**
   * The side whose best order has fewer ticks remaining wins. Its civ is passed on, so orders of
   * civs hostile to it are cancelled on both sides and the others move. Example: residuals 2 and 5
   * give the source side's civ. On a tie civ stays null, and every order in both lists is
   * cancelled.
   */
  private void checkEnemies(List sourceOrders,List destinationOrders)
  {
    BestResidual sourceResidual=minimumResidual(sourceOrders);
    BestResidual destinationResidual=minimumResidual(destinationOrders);
    Civilization civ=null;
    if (sourceResidual.residual<destinationResidual.residual)
      civ=sourceResidual.civ;
    else if (sourceResidual.residual>destinationResidual.residual)
      civ=destinationResidual.civ;
    execute(sourceOrders,civ);
    execute(destinationOrders,civ);
  }

  /**
   * Keeps the civ and ticks remaining of the order with the smallest getTicksRemaining. On ties
   * the first such order wins, since only a strictly smaller value replaces it. Returns null for
   * an empty list.
   */
  private BestResidual minimumResidual(List list)
  {
    BestResidual best=null;
    for (Iterator iterator=list.iterator();iterator.hasNext();)
    {
      MovementOrder order=(MovementOrder)iterator.next();
      float residual=order.getTicksRemaining();
      if (best==null||best.residual>residual)
      {
        best=new BestResidual();
        best.civ=order.getArmy().getCiv();
        best.residual=residual;
      }
    }
    return best;
  }

  private class BestResidual
  {
    Civilization civ;
    float residual;
  }

  private void execute(List list)
  {
    for (Iterator iterator=list.iterator();iterator.hasNext();)
    {
      MovementOrder order=(MovementOrder)iterator.next();
      order.carryOut(false);
    }
    // Clearing marks the group as handled, so the later reverse visit in mediateCollisions sees an
    // empty list and does not settle it again.
    list.clear();
  }

  private void execute(List list,Civilization civ)
  {
    for (Iterator iterator=list.iterator();iterator.hasNext();)
    {
      MovementOrder order=(MovementOrder)iterator.next();
      // A null civ means no winner, so every order is cancelled.
      if (civ==null||order.getArmy().getCiv().isEnemy(civ))
      {
        order.cancel();
      }
      else
        order.carryOut(false);
    }
    list.clear();
  }
}
