/**
 * Parses exported text into four long arrays, one per line. getArraysFromImport splits the text
 * and passes each line with its index to getArrayFromLine, which picks the separator by index. Too
 * few lines or any unparseable number makes the whole result null.
 */
public class Util{
    
    public static long[][] getArraysFromImport(String importText){
        long[][] arrays = new long[4][];
        String[] split = importText.split("\n");
        // Lines after the fourth are ignored.
        if(split.length < 4){
            return null;
        }
        for(int i = 0; i < arrays.length; i++){
            arrays[i] = getArrayFromLine(split[i], i);
            if(arrays[i] == null){
                return null;
            }
        }
        return arrays;
    }
    private static long[] getArrayFromLine(String line, int nLine){
        long[] longs;
        // drop the opening "{" and the closing "}", or "L}" on the delay lines
        line = line.substring(1, Math.max(1, line.length() - (nLine <= 1 ? 1 : 2)));
        // "{}", as exported from an empty list, gives an empty array
        if(line.isEmpty()){
            return new long[0];
        }
        String[] longsStr;
        if(nLine <= 1){
            longsStr = line.split(", ");
        }
        else{
            // Later lines carry L suffixes: "{5L, 7L}" trims to "5L, 7" and splits into 5 and 7.
            longsStr = line.split("L, ");
        }
        try{
            longs = new long[longsStr.length];
            for(int i = 0; i < longs.length; i++){
                longs[i] = Long.parseLong(longsStr[i]);
            }
        }
        catch(NumberFormatException e){
            // One bad entry fails the whole import.
            return null;
        }
        
        return longs;
    }
}
