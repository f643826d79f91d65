/*
 * Asks the player for a name and keeps a single best score in the record store "highscore1".
 * isHighScore reads the stored score and compares it with the owner's current score. show builds
 * the name form, and commandAction answers Ok or Cancel. On a valid Ok, saveScore writes the name
 * and score as one record. Both store methods open the store, do their work and close it again,
 * sharing the recordStore field and ignoring any exception.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class HighScoreForm implements CommandListener
{
  public Display display;
  public RocketGameCanvas owner;
  public Form form;
  public TextField nameField;
  public Alert alert;  
  public Command okCommand, cancelCommand;
  
    
  /**
   * Only holds an open store during saveScore or isHighScore, because each of them closes the
   * store before returning.
   */
  public RecordStore recordStore;

  
  /**
   * The two commands are created once here and added to every form that show builds.
   */
  public HighScoreForm(Display display, RocketGameCanvas owner, MyMidlet midlet)
  {
    this.display = display;
    this.owner = owner;

    okCommand = new Command("Ok", Command.OK, 1);
    cancelCommand = new Command("Cancel", Command.CANCEL, 1);
    
  }

  /**
   * Each call builds a new Form and an empty TextField, so a name typed earlier is discarded; the
   * name is limited to 15 characters.
   */
  public final void show()
  {
    form = new Form("High Score");
    nameField = new TextField("Name", "", 15, TextField.ANY);
    form.append(nameField);
    form.addCommand(okCommand);
    form.addCommand(cancelCommand);
    form.setCommandListener(this);
    display.setCurrent(form);
  }
  
  /**
   * Only the exact empty string is rejected, so a name of spaces passes; the alert, shown with no
   * next screen, returns to the form afterwards.
   */
  private boolean isNameValid(String name)
  {
      if(name.compareTo("")==0)
      {
          alert = new Alert("", "Enter Your Name", null, AlertType.ERROR);
          display.setCurrent(alert);
          return false;
      }
      else
       {
           return true;
       }
  }
  
  private synchronized void saveScore()
  {
    String name = nameField.getString();
    int score = owner.score;

    if(isNameValid(name) == true)
     {
         try
          {
            // Passing true creates the store the first time a score is saved.
            recordStore = RecordStore.openRecordStore("highscore1", true);
          }
       catch (Exception e) { }
         
        try
         {
            byte[] data;
            ByteArrayOutputStream  byteStream = new ByteArrayOutputStream();
            DataOutputStream dataout = new DataOutputStream(byteStream);
            
            // Record layout is a UTF string (2-byte length, then its bytes) followed by a 4-byte
            // int; for "Ann" with 500 that is 2+3+4 = 9 bytes, read back in the same order by
            // isHighScore.
            dataout.writeUTF(name);
            dataout.writeInt(score);
        
            dataout.flush();

            data  = byteStream.toByteArray();


            // The free space must be strictly larger than the record, so a 9-byte record needs at
            // least 10 bytes available.
            if(recordStore.getSizeAvailable() > data.length)
            {
                // An empty store gets its first record through addRecord, and later saves
                // overwrite record 1, so the store holds one score at a time.
                if(recordStore.getNumRecords()<=0)
                {
                    recordStore.addRecord(data, 0, data.length);
                }
                else if(recordStore.getNumRecords()>0)
                {
                   recordStore.setRecord(1, data, 0, data.length);
                }  
                
            }
            else
            {
                // commandAction has already made the game canvas current, so this alert appears
                // over it.
                Alert alert = new Alert("","Add Failed...Phone memory less than required", null, null);
                display.setCurrent(alert);
            }

            byteStream.reset();
            byteStream.close();
            dataout.close();
         }
         
        catch (Exception e) { }

         try
         {
            // Closing here balances the open above, since every open of a record store has to be
            // matched by a close.
            recordStore.closeRecordStore();
         }

        catch (Exception e) { }
     }	
  }

 /**
  * Returns true when no record exists or the stored score is strictly lower; for stored 300, a
  * current score of 400 gives true and 300 gives false; if an exception is thrown first, highScore
  * keeps the value it had.
  */
 public final synchronized boolean isHighScore()
   {
    boolean highScore = false;
    

    try
    {
      recordStore = RecordStore.openRecordStore("highscore1", true);
    }
    
    catch (Exception e) { }
    

    try
    {
        
       if(recordStore.getNumRecords()<=0)
       {
           // no score stored yet, so any score is a high score
           highScore = true;
           
       }
       
      else  if(recordStore.getNumRecords() > 0)
       {
         
            byte[] data = new byte[200];

            // The stream wraps the same array that getRecord fills next, so it reads the record
            // bytes even though it is created before them.
            ByteArrayInputStream bytearray = new ByteArrayInputStream(data);
            DataInputStream datain = new DataInputStream(bytearray);

            recordStore.getRecord(1, data, 0);

            // The stored name is read only to move past it; the comparison uses the score alone.
            datain.readUTF();
            int score = datain.readInt();

            bytearray.reset();
            bytearray.close();
            datain.close();

            if(score<owner.score)
            {
              highScore = true;
            }
            
            else
              {
                highScore = false;
                
              }
            
         
       }
   
    }
        

    catch (Exception e) { }
    

    try
    {
      recordStore.closeRecordStore();
    }
    catch (Exception e) { }
    

     return highScore;  
   }

  
  public final void commandAction(Command c, Displayable s)
  {
    // Only commands coming from this form are handled. Ok and Cancel both clear the owner's exit
    // and quit flags and go back to the game canvas; Ok with no name stays on the form, under the
    // alert. Ok saves after going back, so an alert from the save shows over the game canvas;
    // saveScore and isHighScore are synchronized, so the game's paint can't close the store
    // under the save.
    if(s.equals(form) == true)
    {
      if(c == okCommand && isNameValid(nameField.getString()))
      {
        owner.exitEnabled = false;
        owner.quitRequested = false;
        display.setCurrent(owner);
        saveScore();
      }

      if(c == cancelCommand)
      {
        owner.exitEnabled = false;
        owner.quitRequested = false;
        display.setCurrent(owner);
      }
    }
  }

}
