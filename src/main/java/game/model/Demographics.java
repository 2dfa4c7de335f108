package game.model;

/**
 * This class represents the demographics for a province (or
 * an ethnic group maybe).  This class is closely coupled
 * with the EconomicClassStructure class.
 *
 * I can imagine I might want to do something fancy for
 * population growth rates and such.
 */
public class Demographics {
    private int uc;
    private int mc;
    private int lc;
    private int slaves;
    private int children;
    private int young_adult;
    private int adult;
    private int older_adult;
    private int old;

    public Demographics() {
        initData();
    }

    /**
     * Class shares default to 10, 0, 60 and 30, summing to 100. The age-group fields are never set
     * here and stay 0.
     */
    private void initData() {
        uc = 10;
        mc = 0;
        lc = 60;
        slaves = 30;
    }

    // uc
    public void setUC(int p){ uc = p;}
    public int getUC(){ return uc;}

    // mc
    public void setMC(int p){ mc = p;}
    public int getMC(){ return mc;}

    // lc
    public void setLC(int p){ lc = p;}
    public int getLC(){ return lc;}

    // slaves
    public void setSlaves(int p){ slaves = p;}
    public int getSlaves(){ return slaves;}
}
