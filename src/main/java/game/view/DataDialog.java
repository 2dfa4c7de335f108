/*
 * Builds a text summary of an army and shows it in a message dialog, straight from the
 * constructor. The summary gives its civ, its kind, name, attack, health, defence, the civ's
 * martial attitude and its orders.
 */
package game.view;

import game.model.military.Army;
import game.model.military.Unit;

import javax.swing.JOptionPane;

/**
 * Class DataDialog
 *
 * Show the data in an army in a dialog
 */
public class DataDialog extends JOptionPane
{

    public DataDialog( Army army)
    {
        String message = "";
        message += army.getCiv() + " ";

        // Only Unit instances are labelled "unit"; any other army is shown as a task force.
        if (army instanceof Unit) message += " unit: ";
        else message += " task force: ";

        message += army.getName();
        message += "\n    Attack strength: " + army.getAttackStrength();
        message += "\n    Health: " + army.getHealth();
        message += "\n    Defence strength: " + army.getDefenseStrength();
        message += "\nMartial attitude: " + army.getCiv().martialAttitude();
        message += "\n" + army.ordersToString();


        JOptionPane.showMessageDialog(null, message);

    }
}
