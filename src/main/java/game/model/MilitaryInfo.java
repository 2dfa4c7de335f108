/*
 * Tracks one civilization's armies as a set, plus a training value. update, shaped like
 * Observer.update, drops an army from the set when the notification data is "Dies". That keeps the
 * set limited to living armies, but only if each army's death is reported here.
 */
package game.model;

import game.model.military.Army;
import game.model.military.UnitBuilder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;

/**
 * Military Info keeps track of a Civilization's armies and its training level.
 * 
 */
public class MilitaryInfo {
	private Civilization civ;
	private HashSet armies;
	private UnitBuilder unitBuilder = UnitBuilder.getInstance(); 
	private float training;

	public MilitaryInfo(Civilization _civ){
		this.civ = _civ;
		this.armies = new HashSet(); 
		this.training = 0.0f; 
	} 
	public Iterator getAllTFs(){
		return armies.iterator();
	}
	public void addArmy( Army army ){ 
		// Repeated adds of the same army, judged by Army's equals and hashCode, leave one entry.
		if( armies.contains( army ) ) 
			return; 
		armies.add( army ); 
	}
	public void removeArmy( Army army ){ 
		armies.remove( army ); 
	} 
	public void update( Observable army, Object data ) { 
		// Calling equals on the literal means null data is just ignored. A non-Army source would
		// fail the cast.
		if( "Dies".equals(data) )
			removeArmy((Army)army);
	}
	// sets the training level, ignoring values outside 0..5
	public void setTrainingLevel(float newValue){
		// Values outside the range are dropped and the old level stays; for example 5.5 is
		// ignored. NaN fails both tests, so it is ignored too.
		if(newValue >= 0.0f && newValue <= 5.0f){
			training = newValue; 
		}
	}
	public float getTrainingLevel(){
		return training;
	}
	public String toString(){
		String result = "Map infor for "+ this.civ + "\r\n";
		// Armies are listed in HashSet order, which is unspecified.
		for(Iterator iter = armies.iterator(); iter.hasNext();)
			result += ""+iter.next()+"\r\n";
		return result;
	}
}
