/*
 * Builds a Swing window with day, month and year inputs, a calculate button and result fields, and
 * hands each button press to a new PrimgebLogik. The constructor schedules the window creation on
 * the event dispatch thread. On each press, actionPerformed passes the result widgets and the
 * typed text to a fresh PrimgebLogik and starts it. The results appear once that thread has
 * written them.
 */
package de.garnebex.primgeb;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class PrimgebUI
	implements ActionListener
{
	JTextField tfTag;
	JTextField tfMonat;
	JTextField tfJahr;
	JTextField tfNextGebTage;
	JTextField tfNextGebDat;
	JTextField tfLastGebTage;
	JTextField tfLastGebDat;
	JTextField tfTagezahl;
	JButton bBerechnen;
	JLabel lAusgabe;
	PrimgebLogik logik;

	/**
	 * Lays out rows from top to bottom with one reused GridBagConstraints, so any field a row does
	 * not set keeps the previous row's value; zeile tracks the current row.
	 */
	private void erzeugeInhalt(Container pane)
	{
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		
		int zeile = 0;		
		// This top label stays in the pane, but lAusgabe is reassigned at the bottom, so messages
		// from the logic go to the bottom label.
		lAusgabe = new JLabel("Geben Sie Ihren Geburtstag ein.");
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(lAusgabe, c);
		zeile+=1;
		
		JLabel label = new JLabel("Tag");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(label, c);
		label = new JLabel("Monat");
		c.gridx = 1;
		c.gridy = zeile;  
		pane.add(label, c);
		label = new JLabel("Jahr");
		c.gridx = 2;
		c.gridy = zeile;  
		pane.add(label, c);
		zeile += 1;

		tfTag = new JTextField("");
		c.gridx = 0;
		c.gridy = zeile;
		c.weightx = 0.25;
		pane.add(tfTag, c);
		tfMonat = new JTextField("");
		c.gridx = 1;
		c.gridy = zeile;
		c.weightx = 0.25;
		pane.add(tfMonat, c);
		tfJahr = new JTextField("");
		c.gridx = 2;
		c.gridy = zeile;
		c.weightx = 0.5;
		pane.add(tfJahr, c);
		tfTag.setColumns(2);
		tfMonat.setColumns(2);
		tfJahr.setColumns(4);		
		zeile += 1;
		
		bBerechnen = new JButton("Berechnen");
		c.gridwidth = 3;
		// Only the button gets weighty 1 and fill BOTH, so it takes up the extra vertical space;
		// its insets are saved in oldi and restored for the next row.
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		Insets oldi = c.insets;
		c.insets = new Insets(3,3,3,3);
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(bBerechnen, c);
		bBerechnen.addActionListener(this);
		zeile += 1;
		
		label = new JLabel("Alter in Tagen");
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.insets = oldi;
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(label, c);
		tfTagezahl = new JTextField("0");
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = zeile;  
		pane.add(tfTagezahl, c);
		zeile += 1;
		
		label = new JLabel("N\u00e4chste Primzahl Tage");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(label, c);
		tfNextGebTage = new JTextField("0");
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = zeile;  
		pane.add(tfNextGebTage, c);
		zeile += 1;

		label = new JLabel("am");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(label, c);
		tfNextGebDat = new JTextField("01.01.1970");
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = zeile;  
		pane.add(tfNextGebDat, c);
		zeile += 1;
		
		label = new JLabel("Vorherige Primzahl Tage");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(label, c);
		tfLastGebTage = new JTextField("0");
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = zeile;  
		pane.add(tfLastGebTage, c);
		zeile += 1;

		label = new JLabel("am");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(label, c);
		tfLastGebDat = new JTextField("01.01.1970");
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = zeile;  
		pane.add(tfLastGebDat, c);
		zeile += 1;

		// This reassignment makes the bottom label the one handed to PrimgebLogik for status and
		// error text.
		lAusgabe = new JLabel("Willkommen.");
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = zeile;  
		pane.add(lAusgabe, c);
		zeile += 1;				
	} 
	
	
	private void erzeugeOberflaeche()
	{
		JFrame frame = new JFrame("Primzahlengeburtstag V1.03");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
 		erzeugeInhalt(frame.getContentPane());
 		// Pressing Enter anywhere in the frame triggers the calculation.
 		frame.getRootPane().setDefaultButton(bBerechnen);
		frame.setSize(400, 250);
		frame.setVisible(true);		
	}

	public void actionPerformed(ActionEvent e)
	{
		// Each press needs a new instance, because each is a Thread and a Thread can be started
		// only once; the order of widgets, then values, then rechne is required.
		logik = new PrimgebLogik();
		logik.setAusgabeFelder(tfNextGebTage, tfNextGebDat, tfLastGebTage, tfLastGebDat, tfTagezahl, lAusgabe);
		logik.setValues(tfTag.getText(), tfMonat.getText(), tfJahr.getText());
		logik.rechne();
		// Clearing the field does not stop the thread already running.
		logik = null;
	}
	
	public PrimgebUI()
	{
		// Oberflaeche im Event-Dispatch-Thread aufbauen
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				erzeugeOberflaeche();
			}
		});
	}
}
