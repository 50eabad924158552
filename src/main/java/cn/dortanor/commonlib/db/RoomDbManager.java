/*
 * Lazily created singleton that tracks databases on a static stack. pushRoomDatabase registers a
 * database, creating the stack on first use. destroyDatabase calls clearDbCache and then drops the
 * entry, and clearAllDb does this for every registered database.
 */
package cn.dortanor.commonlib.db;

import java.util.ArrayList;
import java.util.Stack;

public class RoomDbManager {
    private static RoomDbManager instance;
    private static Stack<BaseRoomDatabase> databaseStack;
    private BaseRoomDatabase currActivity;

    private RoomDbManager(){

    }
    public static RoomDbManager getInstance() {
        if (instance == null) {
            instance = new RoomDbManager();
        }
        return instance;
    }

    public void pushRoomDatabase(BaseRoomDatabase roomDatabase){
        if(databaseStack == null){
            databaseStack = new Stack<>();
        }
        databaseStack.add(roomDatabase);
    }

    public void clearAllDb(){
        if(databaseStack == null) return;
        // iterate over a copy, destroyDatabase removes entries from the stack
        for (BaseRoomDatabase baseRoomDatabase : new ArrayList<>(databaseStack)) {
            destroyDatabase(baseRoomDatabase);
        }
    }

    /**
     * A null argument is ignored. Otherwise the stack must already exist, so pushRoomDatabase has
     * to run first. clearDbCache runs even when the database was never registered.
     */
    public void destroyDatabase(BaseRoomDatabase roomDatabase){
        if(roomDatabase != null){
            roomDatabase.clearDbCache();
            if(databaseStack.contains(roomDatabase)){
                databaseStack.remove(roomDatabase);
            }
        }
    }
}
