/*
 * One map square that hands its terrain to a TerrainData, its people to a PopulationData and its
 * armies to an ArmyData, and also holds its economy, controlling civilization and province. Most
 * methods just forward to one of these helpers. The economy stays null until
 * generateNewMapSquareEconomy runs, so economicsTurn and getEconomy depend on that call coming
 * first. Squares are equal by coordinates alone, and nextSquare walks the shared main map row by
 * row.
 */
package game.model.mapsquares;

import game.controller.Coordinator;
import game.model.Civilization;
import game.model.EthnicGroup;
import game.model.GovernmentEntity;
import game.model.MainMap;
import game.model.Province;
import game.model.Terrain;
import game.model.econ.Economy;
import game.model.econ.MapSquareEconomy;
import game.model.images.Images;
import game.model.military.Army;
import game.model.military.BattleTaskForce;
import game.model.physical.BaseTerrainData;
import game.model.physical.City;
import game.model.physical.LandCover;
import game.model.physical.LandForm;
import game.model.physical.TerrainData;
import game.view.output.Output;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One square of the map. It brings together the square's terrain, population, economy and
 * armies, and who controls it.
 */
public class MapSquare implements GovernmentEntity {
    private int x;
    private int y;
    /**
     * These helpers are built from field initialisers, before the constructor body runs, so x and
     * y are still 0 at that point.
     */
    private TerrainData terrainData = new TerrainData(this);
    private PopulationData populationData = new PopulationData(this);
    private ArmyData armyData = new ArmyData();
    /**
     * Null until generateNewMapSquareEconomy is called.
     */
    private MapSquareEconomy economy = null;
    private Terrain terrain;
    private Civilization controllingCiv;
    private Province controllingProv;

    public MapSquare(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getXLoc() {
        return x;
    }

    public int getYLoc() {
        return y;
    }

    public String getName() {
        return "(" + x + ", " + y + ")";
    }

    public String toString() {
        return getName();
    }

    public boolean equals(Object object) {
        if (!(object instanceof MapSquare))
            return false;
        MapSquare square = (MapSquare) object;
        // Only the coordinates count, matching hashCode, so two squares built for the same spot
        // are interchangeable as map keys.
        return x == square.x && y == square.y;
    }

    public int hashCode() {
        // Example: (2, 5) gives 31 * 2 + 5 = 67; (1, 36) also gives 67, and such squares just
        // share a hash bucket.
        return 31 * x + y;
    }

    /** the next square row by row, or null after the last one */
    public MapSquare nextSquare() {
        MainMap map = Coordinator.getMainMap();
        // On a map 3 wide, (1, 0) gives (2, 0), and (2, 0) wraps to (0, 1).
        if (x + 1 < map.getWidth())
            return map.getMapSquare(x + 1, y);
        return map.getMapSquare(0, y + 1);
    }

    // >>> Terrain

    public void addTerrain(Terrain value) {
        // Stores a Terrain object in its own field; the setTerrain overloads instead pass their
        // data to terrainData.
        terrain = value;
    }

    public void setTerrain(BaseTerrainData baseTerrain) {
        terrainData.setTerrain(baseTerrain);
    }

    public void setTerrain(LandForm landForm, LandCover naturalCover, LandCover agriculturalCover) {
        terrainData.setTerrain(landForm, naturalCover, agriculturalCover);
    }

    public TerrainData getTerrainData() {
        return terrainData;
    }

    public Image getImage() {
        return terrainData.getImage();
    }

    public boolean hasCity() {
        return terrainData.hasCity();
    }

    public String getCityName() {
        return terrainData.getCityName();
    }

    public void setCity(City city) {
        terrainData.setCity(city);
    }

    /** ticks the army needs to move from here to destination, -1 if it cannot */
    public float moveTime(Army army, MapSquare destination) {
        return terrainData.moveTime(army, destination);
    }

    // >>> Population

    public void addEthnicGroup(EthnicGroup group) {
        populationData.addEthnicGroup(group);
    }

    public Iterator getEthnicGroups() {
        return populationData.getEthnicGroups();
    }

    public int getPopulation() {
        return populationData.getPopulation();
    }

    public void populationTurn() {
        populationData.populationTurn();
    }

    // >>> Economy and government

    public void generateNewMapSquareEconomy() {
        economy = new MapSquareEconomy(this);
    }

    public MapSquareEconomy getMapSquareEconomy() {
        return economy;
    }

    public void economicsTurn() {
        // Needs generateNewMapSquareEconomy to have run, since economy starts as null.
        economy.economicsTurn();
    }

    /** units are built only in cities */
    public boolean isTaskForceBuildAllowed() {
        return hasCity();
    }

    public Civilization getControllingCiv() {
        return controllingCiv;
    }

    public void setControllingCiv(Civilization civ) {
        controllingCiv = civ;
    }

    /**
     * Several civilizations are here and none is at war with another: the controller keeps the
     * square while it has armies here, otherwise the first civilization that arrived takes it.
     */
    public void setControllingCiv() {
        // A null controller counts as absent: ArmyData looks up null, finds no group and reports 0
        // task forces.
        if (hasTaskForces(controllingCiv))
            return;
        // Takes the group that arrived first. With no armies on the square, next throws
        // NoSuchElementException, so this is called only while armies are present.
        BattleTaskForce first = (BattleTaskForce) armyData.civilizationIterator().next();
        setControllingCiv(first.getCiv());
    }

    public Province getControllingProv() {
        return controllingProv;
    }

    public void setControllingProv(Province province) {
        controllingProv = province;
    }

    public Iterator getAllSubEntities() {
        return Collections.EMPTY_LIST.iterator();
    }

    public GovernmentEntity getGovernmentEntityOneStepUp() {
        return controllingProv;
    }

    public Economy getEconomy() {
        return economy;
    }

    public Economy getEconomyOneStepUp() {
        // Needs the controlling province to be set before it is called.
        return controllingProv.getEconomy();
    }

    // >>> Armies

    public ArmyData getArmyData() {
        return armyData;
    }

    public void addArmy(Army army) {
        armyData.addArmy(army);
    }

    public void removeArmy(Army army) {
        armyData.removeArmy(army);
    }

    public boolean hasTaskForces() {
        // Counting civilizations is enough, because ArmyData drops a civilization's group once its
        // last task force leaves.
        return armyData.getNumberOfCivilizations() > 0;
    }

    public boolean hasTaskForces(Civilization civ) {
        return armyData.getNumberOfTaskForces(civ) > 0;
    }

    public int getNumberOfTaskForces(Civilization civ) {
        return armyData.getNumberOfTaskForces(civ);
    }

    public int getNumberOfCivilizations() {
        return armyData.getNumberOfCivilizations();
    }

    public ArmyData.Encounter getEncounter() {
        return armyData.getEncounter();
    }

    /** true if a civilization at war with the army's has armies here */
    public boolean hasEnemy(Army army) {
        // findEnemy checks the attitude in both directions, so one side declaring war is enough.
        return armyData.findEnemy(army.getCiv()) != null;
    }

    /** one image per civilization here, of its strongest army */
    public List getMapImages() {
        // Images come in the order the civilizations arrived. Images.tfImage uses the common unit
        // picture when the strongest army has none of its own.
        List images = new ArrayList();
        for (Iterator i = armyData.civilizationIterator(); i.hasNext(); ) {
            BattleTaskForce group = (BattleTaskForce) i.next();
            images.add(Images.tfImage(group.getStrongest()));
        }
        return images;
    }

    public void logUnits() {
        Output.log.println("Units in " + getName() + ":");
        for (Iterator i = armyData.civilizationIterator(); i.hasNext(); )
            Output.log.println(i.next());
    }
}
