/*
 * One row panel for a government order, laid out by hand. Read-only areas show the order's name,
 * the cost of government purchases under that name, this order's marginal cost and the tax rate,
 * and two fields let the user edit the required ROI and the share of local taxes. The no-argument
 * constructor only builds and places the widgets. The three-argument one calls it first, then
 * stores the order, economy and frame and fills the widgets. Pressing Enter in an edit field
 * writes the parsed value to the order and then calls the frame's updateAll. Rows compare by order
 * name.
 */
package game.view.econ;

import game.model.econ.Economy;
import game.model.econ.GovtEconOrder;
import game.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * One row of the EconOrdersFrame: a government order with its figures, in the columns of the
 * frame's header. ROI Min and % Spend are edited here (Enter applies them). Rows sort by order
 * name.
 */
public class EconOrderJPanel extends JPanel implements Comparable
{
	GovtEconOrder order;
	Economy econ;
	EconOrdersFrame frame;

	public EconOrderJPanel()
	{
		// With no layout manager, the setBounds calls place each widget: every widget is 24 high
		// and sits 2 pixels down in the 28-high row.
		setLayout(null);
		setSize(504,28);
		NameTextArea.setEditable(false);
		add(NameTextArea);
		NameTextArea.setBounds(24,2,96,24);
		add(ROITextField);
		ROITextField.setBounds(132,2,54,24);
		add(SpendTextField);
		SpendTextField.setBounds(204,2,54,24);
		TypeCostTextArea.setEditable(false);
		add(TypeCostTextArea);
		TypeCostTextArea.setBounds(276,2,48,24);
		ThisCostTextArea.setEditable(false);
		add(ThisCostTextArea);
		ThisCostTextArea.setBounds(348,2,60,24);
		TaxRateTextArea.setEditable(false);
		add(TaxRateTextArea);
		TaxRateTextArea.setBounds(432,2,60,24);

		SymAction lSymAction = new SymAction();
		ROITextField.addActionListener(lSymAction);
		SpendTextField.addActionListener(lSymAction);
	}

	public EconOrderJPanel(GovtEconOrder _order, Economy _econ, EconOrdersFrame _frame)
	{
		// Runs first, so the widgets exist before updatePanel writes to them.
		this();
		order = _order;
		econ = _econ;
		frame = _frame;
		updatePanel();
	}

	/** Shows the order's figures as they stand now. */
	public void updatePanel()
	{
		NameTextArea.setText(order.getOrderName());
		ROITextField.setText("" + order.getRequiredROI());
		SpendTextField.setText("" + order.getPercentOfLocalTaxesToUse());
		TypeCostTextArea.setText("" + Util.toInt(econ.calculateCostOfGovernmentPurchases(order.getOrderName())));
		ThisCostTextArea.setText("" + Util.toInt(econ.calculateMarginalCostOfGovernmentOrder(order)));
		TaxRateTextArea.setText("" + econ.getTaxRate());
	}

	public int compareTo(Object other)
	{
		// Passing anything other than an EconOrderJPanel throws ClassCastException from the cast.
		return order.getOrderName().compareTo(((EconOrderJPanel)other).order.getOrderName());
	}

	JTextArea NameTextArea = new JTextArea();
	JTextField ROITextField = new JTextField();
	JTextField SpendTextField = new JTextField();
	JTextArea TypeCostTextArea = new JTextArea();
	JTextArea ThisCostTextArea = new JTextArea();
	JTextArea TaxRateTextArea = new JTextArea();

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// A single listener serves both fields, so the event source decides which value is
			// set.
			Object object = event.getSource();
			try {
				if (object == ROITextField)
					order.setRequiredROI(Float.parseFloat(ROITextField.getText()));
				if (object == SpendTextField)
					order.setPercentOfLocalTaxesToUse(Float.parseFloat(SpendTextField.getText()));
			} catch (NumberFormatException e) {
				// Text that is not a number leaves the order as it is.
				return;
			}
			// Reached only after a value parsed and was stored on the order.
			frame.updateAll();
		}
	}
}
