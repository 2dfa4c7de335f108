/*
 * Internal frame that writes an economy's figures as plain text into a read-only text area. The
 * constructor sets a title with the owner's name, wraps the area in a scroll pane and fills it
 * once. After that the text changes only when updateAll is called again, which rebuilds the whole
 * text from the Economy.
 */
package game.view.econ;

import game.model.econ.Economy;
import game.model.econ.SectorInfo;

import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Internal frame that shows an economy's figures: taxes, tax base, growth and labor, then the
 * labor, production, growth and wages of each sector.
 */
public class EconInfoFrame extends JInternalFrame
{
	Economy econ;

	public EconInfoFrame(Economy _econ)
	{
		// The flags make the frame resizable, closable and iconifiable but not maximizable. The
		// title given here is replaced straight after.
		super("Econ Info", true, true, false, true);
		econ = _econ;
		setTitle(econ.getOwnerName() + " Econ Info");
		InfoTextArea.setEditable(false);
		getContentPane().add(new JScrollPane(InfoTextArea));
		setSize(300,400);
		updateAll();
	}

	/** Shows the economy's figures as they stand now. */
	public void updateAll()
	{
		StringBuffer text = new StringBuffer();
		text.append("Tax rate: " + econ.getTaxRate() + "\n");
		text.append("Estimated tax income: " + econ.getEstimatedTaxIncomePerTurn() + "\n");
		text.append("Production tax base: " + econ.getEconomicInfo(Economy.PRODUCTION_TAX_BASE) + "\n");
		text.append("Growth: " + econ.getGrowthRateInPercent() + "%\n");
		text.append("Labor: " + econ.getLabor() + "\n");
		// Writes one block per sector, in the order SectorInfo yields the names.
		for (Iterator iter = SectorInfo.getAllSectorNames(); iter.hasNext(); )
		{
			String sector = (String)iter.next();
			text.append("\n" + sector + "\n");
			text.append("  labor: " + econ.getEconomicSectorInfo(sector, Economy.LABOR_IN_SECTOR) + "\n");
			text.append("  produced: " + econ.getEconomicSectorInfo(sector, Economy.AMOUNT_PRODUCED) + "\n");
			text.append("  growth: " + econ.getProductionGrowthRateInPercent(sector) + "%\n");
			text.append("  wages: " + econ.getAverageWages(sector) + "\n");
		}
		InfoTextArea.setText(text.toString());
		// Moves the view back to the first line after the text is replaced.
		InfoTextArea.setCaretPosition(0);
	}

	/**
	 * Field initialisers run before the constructor body, so the area already exists when the
	 * constructor uses it.
	 */
	JTextArea InfoTextArea = new JTextArea();
}
