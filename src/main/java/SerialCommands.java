/**
 * Packs two deltas into four bytes, sends them over the serial link, then blocks until a non-empty
 * reply arrives.
 */
public class SerialCommands{
    
    public static void sendDeltas(SerialCom serialCom, int deltaLeft, int deltaRight){
        // Only the low 16 bits of each delta are sent, high byte first: 300 becomes 0x01, 0x2C.
        byte dataL1 = (byte) ((deltaLeft & 0xFF00) >> 8);
        byte dataL2 = (byte) (deltaLeft & 0x00FF);
        byte dataR1 = (byte) ((deltaRight & 0xFF00) >> 8);
        byte dataR2 = (byte) (deltaRight & 0x00FF);
        byte[] data = {dataL1, dataL2, dataR1, dataR2};
        serialCom.send(data);
        // block until a non-empty response arrives
        byte[] recived = null;
        while (recived == null || recived.length <= 0){
            recived = serialCom.recieve();
        }
    }
}
