/*
 * Copies native files packaged under the nrapidEye module's nativeLib folder into the bin
 * directory beneath baja home, and loads libraries with System.load. findNreBin must be called
 * first, because the other methods build target files from the static bajaBinDir it sets.
 * BRapidEyeNetwork also reads bajaBinDirStr to build paths. A single library is overwritten when
 * the old copy can be deleted, whereas directory extraction keeps any file already present.
 */
package com.tridium.nrapidEye;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.file.BIFile;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;

public class NativeLibraryLoader
{
  protected static Log log = Log.getLog( "nrapidEye.NativeLoader.Log" );

  /**
   * Subdirectory of bin created by the latest extraction with a non-empty destination name;
   * reassigned on each such call.
   */
  protected static File bajaTempDir;
  public static String bajaBinDirStr;
  protected static File bajaBinDir;



    /**
     * Extracts and then loads; the catch blocks rethrow unchanged, so any load error reaches the
     * caller, where BRapidEyeNetwork turns it into an error dialog.
     */
    protected static void loadLibraryFromThisModule( String libraryName, String destDirName )
            throws Exception
    {
        if ( log.isTraceOn() )
            log.trace( "Extracting:> " + libraryName );
        String libPath = extractLibraryFromThisModule( libraryName, destDirName );

        if ( log.isTraceOn() )
            log.trace( "JNI Loading:> " + libraryName );
        try
        {
            System.load( libPath );
        }
        catch ( UnsatisfiedLinkError e )
        {
            throw e;
        }
        catch ( Exception e )
        {
            throw e;
        }

        if ( log.isTraceOn() )
            log.trace( "JNI Loaded  " + libraryName );
    }

    /**
     * Returns the absolute path of the target file: an empty destDirName puts the file straight
     * into bin, otherwise into bin/destDirName, which is created if missing.
     */
    protected static String extractLibraryFromThisModule
            (
                    String libraryName,
                    String destDirName
            )
            throws Exception
    {

        BIFile file    = (BIFile)BOrd.make( "module://nrapidEye/nativeLib/" + libraryName ).get();
        File   target  = null;
        if ( destDirName.equals( "" ) )
        {
            target  = new File( bajaBinDir, libraryName );
        }
        else
        {
            bajaTempDir = new File( bajaBinDir, destDirName );
            bajaTempDir.mkdir();
            target  = new File( bajaTempDir, libraryName );
        }

        try
        {
            // An existing file that cannot be deleted is returned as it stands instead of being
            // rewritten, so the copy already on disk is the one loaded.
            if ( target.exists() )
            {
                if ( !target.delete() )
                {
                    return target.getAbsolutePath();
                }
            }
        }
        catch(Exception e)
        {
            return target.getAbsolutePath();
        }

        try
        {
            InputStream in   = file.getInputStream();
            OutputStream out = new FileOutputStream( target );

            // Copies in 40 KB chunks until read returns -1; the finally block closes both streams
            // even when a write fails.
            byte[] buf = new byte[ 1024 * 40 ];

            try
            {
                int len;
                while ( true )
                {
                    len = in.read( buf );
                    if ( log.isTraceOn() )
                        log.trace( "40K." );

                    if ( len == -1 )
                        break;

                    out.write( buf, 0, len );
                }

            }
            finally
            {
                out.flush();
                out.close();
                in.close();
            }
        }
        catch (IOException e)
        {
            log.error( "IO exception occurred while transferring " + libraryName + " to client.", e);
            // Rethrown as a new IOException whose message appends the original message.
            throw new IOException( "IO exception occurred while transferring " + libraryName + " to client."  + e.getMessage() );
        }

        return target.getAbsolutePath();
    }


      /**
       * Returns the index of the last child written, or 0 when directoryName is not a directory or
       * nothing was written; e.g. three children where only index 2 is missing on disk gives 2,
       * and all present gives 0.
       */
      protected static int extractAllFilesFromThisModule
            (
                    String directoryName,
                    String destDirName
            )
            throws Exception
    {
      BIFile file    = (BIFile)BOrd.make( "module://nrapidEye/nativeLib/" + directoryName ).get();
      File   target  = null;
      int lastWritten    = 0;
      if ( file.isDirectory() )
      {
        BIFile[] files  = file.getFileSpace().getChildren( file );
        for ( int i=0; i < files.length; i++ )
        {

          String libName      = files[i].getFileName();
          if ( log.isTraceOn() )
            log.trace( "Extracting "  + libName );
          // This default target is always replaced by the branch below.
          target              = new File( bajaBinDir, libName );
          if ( destDirName.equals( "" ) )
          {
            target  = new File( bajaBinDir, libName );
          }
          else
          {
            bajaTempDir = new File( bajaBinDir, destDirName );
            bajaTempDir.mkdir();
            target  = new File( bajaTempDir, libName );
          }

          // Already extracted files are left in place
          try
          {
            // Unlike single-library extraction, an existing file is never replaced here, so a file
            // already on disk stays even if the module's copy differs.
            if ( target.exists() )
            {
              continue;

            }
          }
          catch(Exception e)
          {
            continue;
          }


          try
          {
            InputStream in   = files[i].getInputStream();

            OutputStream out = new FileOutputStream( target );

            byte[] buf = new byte[ 1024 * 40 ];

            int len;
            try
            {
              while ( true )
              {
                len = in.read( buf );
                if ( log.isTraceOn() )
                  log.trace( "40K." );

                if ( len == -1 )
                  break;

                out.write( buf, 0, len );
              }

            }
            finally
            {
              out.flush();
              out.close();
              in.close();
            }
            lastWritten  = i;
          }
          catch (IOException e)
          {
            log.error( "IO exception occurred while transferring " + directoryName + " to client.", e);
            throw new IOException( "IO exception occurred while transferring " + directoryName + " to client."  + e.getMessage() );
          }
        }

        return lastWritten;
      }

      return lastWritten;
    }


    protected static void findNreBin()
    {
        // Creates bin under baja home if it is missing, and records both the File and its absolute
        // path string.
        File bajaHomeDir  = Sys.getBajaHome();
        bajaBinDir        = new File( bajaHomeDir,"bin" );
            bajaBinDir.mkdir();
            bajaBinDirStr = bajaBinDir.getAbsolutePath();

    }
}
