import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class SettingsStore
{
    // Attributes
    static SettingsStore instance;
    RecordStore recordStore = null;
    /**
     * Working copy of the ten settings; recordBytes is the buffer read from and written to the
     * record store.
     */
    byte state[] = new byte[10];
    byte recordBytes[] = new byte[10];
    int defaultState[] = { 0, 0, 5, 0, 0, 0, 0, 0, 0, 0 };

    // Constructor
    //
    public SettingsStore()
    {
        super();
        // Set before openStore, so getInstance returns this object even if loading throws.
        instance = this;

        try {
            openStore();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    // openStore
    //
    // Reads the last saved record; when the store is empty a default record
    // is written first.
    private void openStore()
    throws Exception
    {
        try {
            recordStore = RecordStore.openRecordStore("zxv", true);
        }
        catch (RecordStoreNotFoundException fnfEx) {
        }
        catch (RecordStoreException rsEx) {
        }

        try {
            // Record IDs start at 1 and each save overwrites the latest record, so getNumRecords()
            // is the ID of the latest record only while none are deleted. On an empty store it is
            // 0, an invalid ID, which sends control to the default-record branch.
            recordStore.getRecord(recordStore.getNumRecords(), recordBytes, 0);
        }
        catch (ArrayIndexOutOfBoundsException abEx) {
        }
        catch (InvalidRecordIDException irEx) {
            // Only the first ten defaults are copied, since the loop is bounded by state.length.
            for (int i = 0; i < state.length; ++i) {
                state[i] = (byte)defaultState[i];
            }

            recordStore.addRecord(state, 0, state.length);
            recordStore.getRecord(recordStore.getNumRecords(), recordBytes, 0);
        }
        catch (RecordStoreNotOpenException rsoEx) {
        }
        catch (RecordStoreException rsEx) {
        }

        closeStore();
        // Runs even when the read failed, in which case state takes whatever recordBytes already
        // held.
        for (int i = 0; i < state.length; ++i) {
            state[i] = recordBytes[i];
        }
    }

    // getInstance
    //
    public static SettingsStore getInstance()
    {
        return instance;
    }

    // saveState
    //
    final void saveState()
    {
        for (int i = 0; i < state.length; ++i) {
            recordBytes[i] = state[i];
        }

        try {
            recordStore = RecordStore.openRecordStore("zxv", true);
        }
        catch (RecordStoreNotFoundException fnfEx) {
        }
        catch (RecordStoreException rsEx) {
        }

        try {
            // Every save overwrites the latest record, the one openStore reads, so the store keeps
            // its size.
            recordStore.setRecord(recordStore.getNumRecords(), recordBytes, 0, recordBytes.length);
        }
        catch (RecordStoreFullException fEx) {
        }
        catch (RecordStoreNotOpenException rsoEx) {
        }
        catch (RecordStoreException rsEx) {
        }

        closeStore();
    }

    // closeStore
    //
    private void closeStore()
    {
        try {
            recordStore.closeRecordStore();
        }
        catch (RecordStoreNotOpenException rsoEx) {
        }
        catch (RecordStoreException rsEx) {
        }
    }
}
