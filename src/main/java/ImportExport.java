/*
 * Moves an ActionList to and from a text file of four brace lists through Swing file dialogs.
 * Export writes the left deltas, right deltas, left delays and right delays, one per line. Import
 * reads the whole file, lets Util.getArraysFromImport parse it into four long rows, narrows the
 * two delta rows to int and builds a new ActionList. A cancelled dialog, a missing file, rejected
 * content or a read error all give null.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportExport {
	
	public static void exportWithDialog (ActionList list) {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Array data", "adata");
		chooser.setFileFilter(filter);
		chooser.setApproveButtonText("Exporter");
		// The target is picked through the open dialog with its button text set to Exporter; a
		// cancel writes nothing.
		int returnVal = chooser.showOpenDialog(null);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			export(list, chooser.getSelectedFile().getPath());
		}
	}
	
	private static void export (ActionList list, String path) {
		String str = list.getLeftDeltaArray() + "\n" + list.getRightDeltaArray() + "\n" + list.getLeftDelaiArray()
				 + "\n" + list.getRightDelaiArray();
		
		// For example, run becomes run.adata, while run.adata is kept as it is.
		if (!path.endsWith(".adata")) path += ".adata";
					
		BufferedWriter bufferedWriter = null;
		
		try {
			File file = new File(path);
			
			if (!file.exists()) {
				file.createNewFile();
			}
			
			// FileWriter replaces any existing content. An IOException is printed and shown to the
			// user.
			bufferedWriter = new BufferedWriter(new FileWriter(file));
			bufferedWriter.write(str);
			bufferedWriter.close();
		} 
		catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "The actions could not be exported", "Export error", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	public static ActionList importsWithDialog () {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Array data", "adata");
		chooser.setFileFilter(filter);
		chooser.setMultiSelectionEnabled(false);
		chooser.setApproveButtonText("Importer");
		int returnVal = chooser.showOpenDialog(null);
		// Only an existing regular file is read; any other approved choice gets an error message.
		if(returnVal == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile().exists() && chooser.getSelectedFile().isFile()) {
			return imports(chooser.getSelectedFile().getPath());
		}
		else if(returnVal == JFileChooser.APPROVE_OPTION) {
			JOptionPane.showMessageDialog(null, "You have to choose an exisiting file", "Import error", JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
	
	private static ActionList imports (String path) {
		try {
			byte[] encoded = Files.readAllBytes(Paths.get(path));
			String str = new String(encoded, Charset.defaultCharset());
			long [][] longList = Util.getArraysFromImport(str);
			
			if (longList == null) {
				JOptionPane.showMessageDialog(null, "The choosen file is invalid or currupted", "Import error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			
			// Both int rows take the length of row 0, and the cast keeps only the low 32 bits of
			// larger values.
			int [][] intList = new int[2][longList[0].length];
			
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < longList[0].length; j++) {
					intList[i][j] = (int) longList[i][j];
				}
			}
			
			// Rows 2 and 3 become the delays. If their lengths differ from row 0, the constructor
			// throws InvalidActionListArrays.
			return new ActionList(intList[0], intList[1], longList[2], longList[3]);
		}
		catch (IOException e) {
			// On a read failure the user is told, and the caller keeps its current list.
			JOptionPane.showMessageDialog(null, "The chosen file could not be read", "Import error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

}
