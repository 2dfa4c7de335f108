package game.model.physical;

import game.libraries.general.Rand;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class finds the shortest path between two squares using
 * a modified A* algorithm.  Every square has only eight
 * neighbours, so the distance between every pair of neighbours is either
 * 1 or SQRT(2) times the square side.  The movement cost between two
 * squares is the move time given by the squares themselves.
 * 
 * The Node class identifies the particular objects placed in the graph.
 * Each has a square and a previous node associated to it, plus its
 * cost and total.  The TiedMap class is an extended TreeMap
 * where Nodes are ordered based on their combined costs.  Every
 * key is pointing to an ArrayList containing all Nodes with the
 * same cost.
 *
 * Finding one route is not enough.  Cheaper routes may still be
 * open, because the way we calculate the heuristic is different from the way
 * we calculate the travel time.  We can only stop when, for every square
 * still in the graph, the sum of the cost plus heuristic is not better
 * than the best solution already in hand.
 */
public class Path {
	/**
	 * Cost of one diagonal step, in square sides, used by the heuristic.
	 */
	private static final float diagonalLength = (float) Math.sqrt(2.0);

	private Army army;
	private ArrayList moves = new ArrayList();
	private float time = -2.0f; //below -1 until set from the path length
	private Collection closed = new ArrayList(); //squares already expanded or unreachable
	private Map reached = new HashMap(); //cheapest node found so far for each square
	private boolean possible = false;
	/**
	 * Nodes still to expand, ordered by cost plus heuristic.
	 */
	private TiedMap potential = new TiedMap();

	
	public Path(Army _army, MapSquare source, MapSquare destination){
		army = _army;
		Node sourceNode = new Node(source, null, heuristic(source, destination));
		Node currentNode = sourceNode;
		// Node.equals also accepts a MapSquare, so the loop stops when the destination node is
		// taken from the queue. A null node means the queue ran empty with no route.
		while((currentNode != null) && !(currentNode.equals(destination))){
			currentNode = nextNode(currentNode, destination);
		}
		possible = currentNode != null; //only false if currentNode is null
		if(possible){
			Node destinationNode = currentNode;
			// Keeps expanding while any queued node's total is below the total of the route found.
			// The moves are still built from destinationNode.
			while(canImprove(destinationNode)){
				currentNode = nextNode(currentNode, destination);
			}
			currentNode = destinationNode;
		}
		// With no route, currentNode is null here, so moves stays empty and time stays -2.
		closed.clear();
		reached.clear();
		makeMoves(currentNode);
		potential.clear();
	}
	
	private boolean canImprove(Node destinationNode){
		return potential.hasNodes() && potential.lowestCost() < destinationNode.getTotal();
	}
	
	public boolean isPossible(){
		return possible;
	}
	
	public ArrayList getMoves(){
		return moves;
	}
	
	public float getTime(){
		return time;
	}
	
	/**
	 * Each non-null neighbour not yet closed becomes a node. The Node constructor queues it when it
	 * is the cheapest way yet to its square, or closes the square when moveTime is negative.
	 * Returns the cheapest queued node, or null when the queue is empty.
	 */
	private Node nextNode(Node currentNode, MapSquare destination){
		MapSquare square = currentNode.getSquare();
		Iterator iterator = Direction.iterator();
		while(iterator.hasNext()){
			Direction direction = (Direction) iterator.next();
			MapSquare nextSquare = direction.nextSquare(square);
			if(!closed.contains(nextSquare) && (nextSquare != null)){
				new Node(nextSquare, currentNode, heuristic(nextSquare, destination)); //this one registers itself if cheaper
			}
		}
		closed.add(square);
		return potential.retrieve();
	}

	/**
	 * Walks back from the destination to the source, inserting at the front so moves run source
	 * first. Costs are cumulative, and the first node visited sets time.
	 */
	private void makeMoves(Node node){
		while(node != null){
			Movement movement = new Movement();
			movement.cost = node.getCost(); // last node will have cost equals the path length
			if(time < -1.0f){
				time = movement.cost;
			}
			movement.square = node.getSquare();
			moves.add(0, movement);
			node = node.getPrevious();
		}
	}
	
	/**
	 * Octile distance in square sides. For example, dx 3 and dy 1 give 1.414 + 2 = 3.414.
	 */
	private float heuristic(MapSquare source, MapSquare destination){
		Dimension ortho = Direction.orthogonal(source, destination);
		float dx = (float) Math.abs(ortho.getWidth());
		float dy = (float) Math.abs(ortho.getHeight());
		float value = (diagonalLength * Math.min(dx, dy)) + Math.abs(dx - dy);
		return value;
	}
	
	public String toString(){
		String result = "";
		Iterator iterator = moves.iterator();
		while(iterator.hasNext()){
			result += ((Movement)iterator.next()).toString() + '\n';
		}
		return result;
	}
	
	protected class TiedMap extends TreeMap {
		
		public TiedMap(){
			super();
		}

		/**
		 * Nodes with equal totals share one list under the same Float key.
		 */
		public void add(Node node){
			Float total = node.getTotal();
			List list = (List) this.get(total);
			if(list == null){
				list = new ArrayList();
			}
			list.add(node);
			this.put(total, list);
		}
		
		/**
		 * Ties are broken at random. The key is removed along with its last node, so no key ever
		 * holds an empty list.
		 */
		public Node retrieve(){
			Node node;
			if(!hasNodes()){
				return null;
			}
			Float best = (Float) this.firstKey();
			List list = (List) this.get(best);
			if(list.size() == 1){
				node = (Node) list.get(0);
				this.remove(best);
			}
			else {
				int index = Rand.nextInt(list.size());
				node = (Node) list.get(index);
				list.remove(index);
			}
			return node;
		}
		
		/**
		 * Returns 0 when empty, so callers check hasNodes first.
		 */
		public float lowestCost(){
			if(hasNodes()){
				return ((Float) this.firstKey()).floatValue();
			}
			return 0.0f;
		}
		
		public boolean hasNodes(){
			return this.size() > 0;
		}
	}

	
	private class Node {
		private MapSquare square;
		private Node previous;
		private float cost = 0.0f;
		private Float total;	
		
		/**
		 * The source node has cost 0. When moveTime is negative, or an earlier node reaches the
		 * square as cheaply, the node is neither queued nor given a total.
		 */
		public Node(MapSquare _square, Node _previous, float heuristic){
			square = _square;
			previous = _previous;
			if(previous != null){
				float ticks;
				MapSquare previousSquare = previous.getSquare();
				ticks = previousSquare.moveTime(army, square);
				if(ticks < 0){
					closed.add(square); //never to be used again
					return;
				}
				cost = previous.getCost() + ticks;
				Node reachedNode = (Node) reached.get(square);
				if(reachedNode != null && reachedNode.getCost() <= cost){
					return; //no cheaper than the way already found
				}
			}
			total = new Float(cost + heuristic);
			potential.add(this);
			reached.put(square, this);
		}
		
		public float getCost(){
			return cost;
		}
		
		public Float getTotal(){
			return total;
		}
		
		public MapSquare getSquare(){
			return square;
		}
		
		public Node getPrevious(){
			return previous;
		}

		/**
		 * Equality is by square only, and a bare MapSquare is accepted as well as a Node.
		 */
		public boolean equals(Object object){
			Node node;
			MapSquare newSquare;
			try{
				node = (Node) object;
				return square.equals(node.square);
			}
			catch(ClassCastException exception){
				try{
					newSquare = (MapSquare) object;
					return square.equals(newSquare);
				}
				catch(ClassCastException ex){
					return false;
				}
			}
		}
		
		public String toString(){
			return new StringBuffer().append(square).append(", cost: ").append(cost).append(", total: ").append(total).toString();
		}
	}
	
	
	/**
	 * cost is the cumulative time to reach square from the source.
	 */
	public static class Movement {
		public float cost;
		public MapSquare square;
		
		public String toString(){
			return new StringBuffer().append(square).append(", cost ").append(cost).toString();
		}
	}

}
