package game.view.output;

import game.controller.Coordinator;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

/**
 * Text output channels of the game: log files and the information frame.
 */
public class Output
{
	private static PrintStream errorOutput;

	public static abstract class AbstractOutput
	{
		//to redirect to different kinds of print streams, override
		//and implement this function.
		protected abstract void output(Object buffer);

		/**
		 * print a line to the buffer
		 *
		 */
		public void println(Object buff)
		{
			// Lines always end in CRLF, whatever the platform.
			print(buff);
			print("\r\n");
		}

		/**
		 * print an empty line to the buffer
		 */
		public void println()
		{
			print("\r\n");
		}

		public void print(Object buff)
		{
			// null values are written as the text "null"
			if (buff == null) {
				output("null");
			}
			else {
				output(buff);
			}
		}

		public void printline()
		{
			println("-----------------------------------------------");
		}

		/**
		 * Writes the header, then one line per element using its text form, then a blank line.
		 */
		public void print(String header, Collection collection) 
		{
			this.println(header);
			Iterator iter = collection.iterator();
			while (iter.hasNext())
			{
				this.println(iter.next());
			}
			this.println();
		}


	}
	
	public static class LogOutput extends AbstractOutput
	{
		PrintWriter writer = null;
		private String fileName;
		
		public LogOutput(String _fileName)
		{
			fileName = _fileName;
		}
		
		/**
		 * A failure to open the file ends the game. FileWriter replaces any existing file
		 * contents.
		 */
		protected void openFile()
		{
			try
			{
				writer = new PrintWriter(new FileWriter(fileName));
			}
			catch (IOException e)
			{
				ErrorDisplay.exit("Output: Failure opening file " + fileName);
			}
		}
		
		protected void output(Object buff)
		{
			// The file is opened on first write, so a log that is never written creates no file.
			if (writer == null)
				openFile();
			writer.print(buff);
			// Flushing after every write keeps the file current even if the process exits
			// abruptly.
			writer.flush();
		}
	}
	
	public static class FrameOutput extends AbstractOutput
	{
		protected void output(Object buff)
		{
			// The information frame must exist before anything is written here. Text is appended
			// exactly as given.
			Coordinator.getInformationFrame().append(buff.toString());
		}
	}
	
	
	
	public static void setErrorFile()
	{
		try {
			// Replaces any earlier error.txt in the working directory.
			errorOutput = new PrintStream(new FileOutputStream("error.txt"));
			System.setErr(errorOutput);
		} catch (FileNotFoundException e) {
			System.out.println(e);
		}
	}
	

	//the connections to text files and the information frame for output
	public static LogOutput log = new LogOutput("log.txt");
	public static LogOutput combat = new LogOutput("combat.txt");
	public static LogOutput economics = new LogOutput("economics.txt");
	public static LogOutput tech = new LogOutput("tech.txt");
	public static LogOutput government = new LogOutput("government.txt");
	public static FrameOutput out = new FrameOutput();
}
