/*
 * Shows one economy's government orders in a Swing internal frame: a summary row of estimated
 * taxes, spending and net, a column heading, and one row panel per order stacked below it. The
 * Economy constructor creates every possible order, adds a panel for each to a sorted set and
 * computes the totals. Entering a tax rate or pressing One Turn changes the economy, then
 * updateAll refreshes the totals and asks each row panel to update itself. Every component sits at
 * fixed pixel bounds because the content pane has no layout manager.
 */
package game.view.econ;

import game.controller.Coordinator;
import game.model.econ.Economy;
import game.model.econ.GovtEconOrder;
import game.model.econ.GovtEconOrders;
import game.model.econ.test.TestEcon;
import game.util.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JInternalFrame;

public class EconOrdersFrame extends JInternalFrame
{
	/**
	 * Rows appear in the order given by EconOrderJPanel's comparison, and a panel that compares
	 * equal to one already held is not added.
	 */
	TreeSet orderPanels = new TreeSet();
	Economy econ;

	public EconOrdersFrame()
	{
		super("Civ Econonomics Orders", true, true, false, true);
		getContentPane().setLayout(null);
		// addNotify later adds the insets on top of this, so 556 by 600 ends up as the inner area.
		setSize(556,600);
		setVisible(false);

		ColumnHeadingJPanel.setLayout(null);
		getContentPane().add(ColumnHeadingJPanel);
		ColumnHeadingJPanel.setBackground(new Color(186,193,222));
		ColumnHeadingJPanel.setBounds(12,120,504,28);
		JTextArea1.setText("infraName");
		ColumnHeadingJPanel.add(JTextArea1);
		JTextArea1.setBounds(24,0,96,24);
		JTextField1.setText("ROI Min");
		ColumnHeadingJPanel.add(JTextField1);
		JTextField1.setBounds(132,0,54,24);
		JTextField2.setText("% Spend");
		ColumnHeadingJPanel.add(JTextField2);
		JTextField2.setBounds(204,0,54,24);
		JTextArea2.setText("Type Cost");
		ColumnHeadingJPanel.add(JTextArea2);
		JTextArea2.setBounds(276,0,48,24);
		JTextArea7.setText("Tax Rate");
		ColumnHeadingJPanel.add(JTextArea7);
		JTextArea7.setBounds(432,0,60,24);
		JTextArea8.setText("This Cost");
		ColumnHeadingJPanel.add(JTextArea8);
		JTextArea8.setBounds(348,0,60,24);
		JTextArea3.setText("Taxes");
		getContentPane().add(JTextArea3);
		JTextArea3.setBounds(108,36,48,24);
		JTextArea4.setText("TaxRate(<11)");
		getContentPane().add(JTextArea4);
		JTextArea4.setBounds(12,36,84,24);
		TaxRateTextField.setText("Don't Use");
		getContentPane().add(TaxRateTextField);
		TaxRateTextField.setBounds(36,72,36,24);
		// These figures show until updateInfo replaces them; a frame built without an economy
		// keeps them.
		TotalTaxesTextArea.setText("150");
		getContentPane().add(TotalTaxesTextArea);
		TotalTaxesTextArea.setBounds(108,72,48,24);
		SpendingTextArea.setText("100");
		getContentPane().add(SpendingTextArea);
		SpendingTextArea.setBounds(168,72,60,24);
		JTextArea6.setText("Spending");
		getContentPane().add(JTextArea6);
		JTextArea6.setBounds(168,36,60,24);
		JTextArea5.setText("Net");
		getContentPane().add(JTextArea5);
		JTextArea5.setBounds(252,36,48,24);
		NetTextArea.setText("50");
		getContentPane().add(NetTextArea);
		NetTextArea.setBounds(252,72,48,24);
		TargetTextField.setText("Don't Use");
		getContentPane().add(TargetTextField);
		TargetTextField.setBounds(360,72,54,24);
		OneTurnButton.setText("One Turn");
		getContentPane().add(OneTurnButton);
		OneTurnButton.setBounds(420,72,110,24);
		econOrderJPanel.setLayout(null);
		
		SymAction lSymAction = new SymAction();
		OneTurnButton.addActionListener(lSymAction);
		TaxRateTextField.addActionListener(lSymAction);

	}


	public EconOrdersFrame(Economy _econ)
	{
		this();
		initFrame(_econ);
	}
	
	private void initFrame(Economy _econ)
	{
		econ = _econ;
		setTitle(""+econ.getOwnerName() + " Econ Orders");
		TaxRateTextField.setText("" + econ.getTaxRate());
		// Orders must exist before the loop below copies them, so that each one gets a row.
		econ.addAllPossibleOrders();
		updateInfo();
		GovtEconOrders econOrders = econ.getGovtEconOrders();
		Iterator iter = econOrders.getCopyOfAllGovtEconOrders();
		while(iter.hasNext())
		{
			GovtEconOrder tempGovtEconOrder = (GovtEconOrder)iter.next();
			this.addEconOrderJPanel(tempGovtEconOrder);
		}
		
	}
	
	void updateInfo()
	{
		// Net is taxes minus spending after each is made an int: 150 in taxes and 100 spent gives
		// 50, and spending above income gives a negative net.
		int totalTaxes = Util.toInt(econ.getEstimatedTaxIncomePerTurn());
		int spending = Util.toInt(econ.calculateCostOfGovernmentPurchases());
		int net = totalTaxes - spending;
		
		//set the text of the boxes
		TotalTaxesTextArea.setText("" + totalTaxes);
		SpendingTextArea.setText("" + spending);
		NetTextArea.setText("" + net);
	}
	public void updateAll()
	{
		updateInfo();
		updateAllPanels();
	}
		
	public void addEconOrderJPanel(GovtEconOrder orderToAdd)
	{
		EconOrderJPanel newPanel = new EconOrderJPanel(orderToAdd, econ, this);
		addEconOrderJPanel(newPanel);
	}	
	
	public void addEconOrderJPanel(EconOrderJPanel newPanel)
	{
		// Each add re-lays out every row, so initFrame rebuilds the whole list once per order.
		orderPanels.add(newPanel);
		reorderPanels();
	}
	
	void reorderPanels()
	{
		int panelNumber = 0;
		// Removing every held panel first makes the content pane's children follow the set's
		// sorted order when they are added back.
		removeAllPanels();
		Iterator iter = orderPanels.iterator();
		while(iter.hasNext())
		{
			EconOrderJPanel panel = (EconOrderJPanel)iter.next();
			// Rows are 28 pixels tall and start below the heading, which spans y 120 to 148: row 0
			// goes at y 156, row 1 at 184, row 2 at 212.
			panel.setBounds(12, 128+(panelNumber+1)*28, 504,28);
			panel.setBackground(getColorForBackground(panelNumber));
			getContentPane().add(panel);
			panelNumber++;
		}
	}
	
	void removeAllPanels()
	{
		Iterator iter = orderPanels.iterator();
		while(iter.hasNext())
		{
			EconOrderJPanel panel = (EconOrderJPanel)iter.next();
			getContentPane().remove(panel);
		}
	}
	
	void updateAllPanels()
	{
		Iterator iter = orderPanels.iterator();
		while(iter.hasNext())
		{
			EconOrderJPanel panel = (EconOrderJPanel)iter.next();
			panel.updatePanel();
		}
	}
	
	Color getColorForBackground(int panelNumber)
	{
		// Even rows get the lavender shade and odd rows the heading's own colour, so rows 0, 2 and
		// 4 stand out from the heading.
		if(panelNumber % 2 == 0)
		{
			return new Color(165,158,250);
		}
		else
		{
			return new Color(186,193,222);
		}
	}


	/**
	 * No economy is attached here, so the totals and rows are not filled in.
	 */
	public EconOrdersFrame(String sTitle)
	{
		this();
		setTitle(sTitle);
	}


	static public void main(String args[])
	{
		// An internal frame shows only on a desktop: the game's own window holds it.
		EconOrdersFrame frame = new EconOrdersFrame();
		Coordinator.getClashWindow().addToDesktop(frame);
		frame.setVisible(true);
		Coordinator.getClashWindow().setVisible(true);
	}

	public void addNotify()
	{


		// The size is read before super.addNotify, since only after it are the insets known and
		// used to grow the frame.
		Dimension size = getSize();
		super.addNotify();

		// Without the flag, each later addNotify, such as after re-adding the frame to a desktop,
		// would add the insets again.
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;


		// Adjust size of frame according to the insets

		Insets insets = getInsets();
		javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
		int menuBarHeight = 0;
		if (menuBar != null)
			menuBarHeight = menuBar.getPreferredSize().height;
		// Insets of 4 left, 4 right, 24 top and 4 bottom with no menu bar turn 556 by 600 into 564
		// by 628.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
	}


	// Used by addNotify
	boolean frameSizeAdjusted = false;
	javax.swing.JPanel ColumnHeadingJPanel = new javax.swing.JPanel();
	javax.swing.JTextArea JTextArea1 = new javax.swing.JTextArea();
	javax.swing.JTextField JTextField1 = new javax.swing.JTextField();
	javax.swing.JTextField JTextField2 = new javax.swing.JTextField();
	javax.swing.JTextArea JTextArea2 = new javax.swing.JTextArea();
	javax.swing.JTextArea JTextArea7 = new javax.swing.JTextArea();
	javax.swing.JTextArea JTextArea8 = new javax.swing.JTextArea();
	javax.swing.JTextArea JTextArea3 = new javax.swing.JTextArea();
	javax.swing.JTextArea JTextArea4 = new javax.swing.JTextArea();
	javax.swing.JTextField TaxRateTextField = new javax.swing.JTextField();
	javax.swing.JTextArea TotalTaxesTextArea = new javax.swing.JTextArea();
	javax.swing.JTextArea SpendingTextArea = new javax.swing.JTextArea();
	javax.swing.JTextArea JTextArea6 = new javax.swing.JTextArea();
	javax.swing.JTextArea JTextArea5 = new javax.swing.JTextArea();
	javax.swing.JTextArea NetTextArea = new javax.swing.JTextArea();
	javax.swing.JTextField TargetTextField = new javax.swing.JTextField();
	EconOrderJPanel econOrderJPanel = new EconOrderJPanel();
	javax.swing.JButton OneTurnButton = new javax.swing.JButton();
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			// Both checks run on their own; a source matching neither is ignored.
			if (object == OneTurnButton)
				OneTurnButton_actionPerformed(event);
			if (object == TaxRateTextField)
				TaxRateTextField_actionPerformed(event);
		}
	}


		/**
		 * Test mode runs the test suite instead of a turn. Normal mode advances one turn, which runs
		 * on its own thread (the selected square's economy runs its checks there). Both paths
		 * refresh the totals and every row.
		 */
		void OneTurnButton_actionPerformed(java.awt.event.ActionEvent event)
	{
		if(TestEcon.isRunningTestEcon)
		{
		TestEcon.performTests();
			OneTurnButton_actionPerformed_Interaction1(event);
		}
		else
		{
			//do normal turn processing
			Coordinator.oneTurn();
		}
		updateAll();
	}


		void TaxRateTextField_actionPerformed(java.awt.event.ActionEvent event)
	{
		float taxRate;
		try {
			// A JTextField fires this when Enter is pressed in it.
			taxRate = Float.parseFloat(TaxRateTextField.getText());
		} catch (NumberFormatException e) {
			// Text that is not a number leaves the rate as it is.
			return;
		}
		// Values of 11 or more become 11, so typing 15 stores 11; values below 11 pass unchanged.
		if(taxRate >= 11) taxRate = 11;	//don't allow >11
		
		econ.setTaxRate(taxRate);
		// The field shows back what the economy holds, so the display matches the stored rate.
		TaxRateTextField.setText("" + econ.getTaxRate());
		updateAll();
	}



 


	void OneTurnButton_actionPerformed_Interaction1(java.awt.event.ActionEvent event)
	{
		try {
			TargetTextField.setText("BP");
		} catch (Exception e) {
		}
	}


}
