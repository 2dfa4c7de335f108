/*
 * Tests the economy orders and info frames against Rome's economy in the Delenda scenario. The
 * setup plays the game's start, then each test opens frames on that shared economy, drives their
 * fields and buttons as a user would, and checks the shown text against the economy's own figures.
 */
package game.view.econ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.Settings;
import game.controller.TurnId;
import game.controller.scenarios.Delenda;
import game.model.Civilization;
import game.model.econ.Economy;
import game.model.images.Images;
import game.model.mapsquares.MapSquare;
import game.model.physical.SetTerrainEffects;
import game.util.Util;

import java.util.Iterator;

import javax.swing.JInternalFrame;

import org.junit.Before;
import org.junit.Test;

/**
 * The economy frames on Rome's square of "Carthago delenda est", built as the game builds it.
 */
public class EconFramesTest
{
	MapSquare rome;
	Economy econ;

	@Before
	public void startDelenda()
	{
		Settings.setAIOrdersAllowed(false);
		Images.read();
		SetTerrainEffects.set();
		Civilization.newGame();
		new Delenda().create();
		Civilization.allEconomicsTurns();
		// The loop runs until Rome is found, so a map without a city named Rome ends in an
		// exception from next().
		for (Iterator iter = Coordinator.mapIterator(); rome == null; )
		{
			MapSquare square = (MapSquare)iter.next();
			if (square.hasCity() && square.getCityName().equals("Rome"))
				rome = square;
		}
		// Because @Before runs before each test, every test gets a freshly built game and economy.
		econ = rome.getMapSquareEconomy();
	}

	/** Job 10: Square Econ Orders opens both frames; One Turn plays a turn and they show its figures. */
	@Test
	public void squareViewShowsTheEconomyAndFollowsTheTurn() throws Exception
	{
		Coordinator.setSelectedSquare(rome);
		Coordinator.showEconSquareFrame();
		EconOrdersFrame orders = null;
		EconInfoFrame info = null;
		// The frames are picked out by type from the game window's desktop.
		JInternalFrame[] frames = Coordinator.getClashWindow().getDesktop().getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] instanceof EconOrdersFrame)
				orders = (EconOrdersFrame)frames[i];
			if (frames[i] instanceof EconInfoFrame)
				info = (EconInfoFrame)frames[i];
		}
		String taxesBefore = orders.TotalTaxesTextArea.getText();
		assertEquals("" + Util.toInt(econ.getEstimatedTaxIncomePerTurn()), taxesBefore);
		// This asserts that the One Turn button sits directly on the content pane.
		assertSame(orders.getContentPane(), orders.OneTurnButton.getParent());

		int turn = TurnId.getCurrent().getTurnNumber();
		orders.OneTurnButton.doClick();
		// The turn may not have finished when doClick returns, so the turn number is polled, with
		// at most 600 waits of 100 ms, which is about a minute.
		for (int wait = 0; wait < 600 && TurnId.getCurrent().getTurnNumber() == turn; wait++)
			Thread.sleep(100);
		assertNotEquals(turn, TurnId.getCurrent().getTurnNumber());
		assertNotEquals(taxesBefore, orders.TotalTaxesTextArea.getText());
		assertEquals("" + Util.toInt(econ.getEstimatedTaxIncomePerTurn()), orders.TotalTaxesTextArea.getText());
		// The info text starts with the tax rate, which is 10.0 in this scenario, followed by the
		// estimated income of the turn just played.
		assertTrue(info.InfoTextArea.getText().startsWith("Tax rate: 10.0\nEstimated tax income: "
			+ econ.getEstimatedTaxIncomePerTurn() + "\n"));
	}

	@Test
	public void rowShowsItsOrderAndEditsGoToTheOrderAndTotals()
	{
		EconOrdersFrame frame = new EconOrdersFrame(econ);
		EconOrderJPanel phalanx = row(frame, "Phalanx");
		// In this scenario the Phalanx order starts at an ROI of 0.1 and a spend of 20.0.
		assertEquals("0.1", phalanx.ROITextField.getText());
		assertEquals("20.0", phalanx.SpendTextField.getText());
		assertEquals("" + Util.toInt(econ.calculateMarginalCostOfGovernmentOrder(phalanx.order)), phalanx.ThisCostTextArea.getText());
		assertNotEquals("0", phalanx.ThisCostTextArea.getText());

		EconOrderJPanel food = row(frame, "food for people");
		String spending = frame.SpendingTextArea.getText();
		food.SpendTextField.setText("30");
		// postActionEvent fires the field's action listeners, as pressing Enter would, and the
		// spend value goes straight to the order.
		food.SpendTextField.postActionEvent();
		assertEquals(30f, food.order.getPercentOfLocalTaxesToUse(), 0f);
		assertNotEquals(spending, frame.SpendingTextArea.getText());
		food.ROITextField.setText("0.5");
		food.ROITextField.postActionEvent();
		assertEquals(0.5f, food.order.getRequiredROI(), 0f);
	}

	@Test
	public void rowsSortByOrderName()
	{
		EconOrdersFrame frame = new EconOrdersFrame(econ);
		int orders = 0;
		for (Iterator iter = econ.getGovtEconOrders().getAllGovtEconOrders(); iter.hasNext(); iter.next())
			orders++;
		assertEquals(orders, frame.orderPanels.size());
		String previous = "";
		int y = 0;
		for (Iterator iter = frame.orderPanels.iterator(); iter.hasNext(); )
		{
			EconOrderJPanel row = (EconOrderJPanel)iter.next();
			// The strict comparison also rules out duplicate names, and the first name only has to
			// sort after the empty start value.
			assertTrue(row.order.getOrderName().compareTo(previous) > 0);
			// Rows must also be laid out top to bottom in that same order.
			assertTrue(row.getY() > y);
			previous = row.order.getOrderName();
			y = row.getY();
		}
	}

	@Test
	public void taxRateEntrySetsTheRateAndTotals()
	{
		EconOrdersFrame frame = new EconOrdersFrame(econ);
		String taxes = frame.TotalTaxesTextArea.getText();
		frame.TaxRateTextField.setText("5");
		frame.TaxRateTextField.postActionEvent();
		assertEquals(5f, econ.getTaxRate(), 0f);
		assertEquals("" + Util.toInt(econ.getEstimatedTaxIncomePerTurn()), frame.TotalTaxesTextArea.getText());
		assertNotEquals(taxes, frame.TotalTaxesTextArea.getText());
		frame.TaxRateTextField.setText("50");
		frame.TaxRateTextField.postActionEvent();
		// After 50 is entered, the field is expected to read 11.0.
		assertEquals("11.0", frame.TaxRateTextField.getText());
	}

	@Test
	public void infoFrameShowsTheEconomysFigures()
	{
		String text = new EconInfoFrame(econ).InfoTextArea.getText();
		assertTrue(text.contains("Production tax base: " + econ.getEconomicInfo(Economy.PRODUCTION_TAX_BASE) + "\n"));
		assertTrue(text.contains("Labor: " + econ.getLabor() + "\n"));
		assertTrue(text.contains("\nfarm\n  labor: " + econ.getEconomicSectorInfo("farm", Economy.LABOR_IN_SECTOR) + "\n"));
		assertTrue(text.contains("  wages: " + econ.getAverageWages("farm") + "\n"));
	}

	/**
	 * Returns the row whose order has exactly this name, or null when none does.
	 */
	EconOrderJPanel row(EconOrdersFrame frame, String name)
	{
		for (Iterator iter = frame.orderPanels.iterator(); iter.hasNext(); )
		{
			EconOrderJPanel row = (EconOrderJPanel)iter.next();
			if (row.order.getOrderName().equals(name))
				return row;
		}
		return null;
	}
}
