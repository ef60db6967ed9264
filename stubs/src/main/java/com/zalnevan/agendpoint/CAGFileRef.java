/*
 * Stand-in for the client library com.zalnevan.agendpoint, which can't be had: written from the
 * callers in src/main, with only the members that they call.
 */
package com.zalnevan.agendpoint;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;

/**
 * A slot value naming a local file and the public name it travels under. The file's content
 * travels with it: on arrival it is written to a local temporary file, which GetFileFullPath()
 * then names.
 */
public class CAGFileRef implements Serializable
{
    private String m_FileFullPath;
    private String m_FilePublicName;

    public CAGFileRef(String fileFullPath, String filePublicName)
    {
        m_FileFullPath = fileFullPath;
        m_FilePublicName = filePublicName;
    }

    public String GetFileFullPath()
    {
        return m_FileFullPath;
    }

    public String GetFilePublicName()
    {
        return m_FilePublicName;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
        out.writeObject(Files.readAllBytes(new File(m_FileFullPath).toPath()));
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        File file = File.createTempFile("agfile", null);
        Files.write(file.toPath(), (byte[]) in.readObject());
        m_FileFullPath = file.getPath();
    }

    @Override
    public String toString()
    {
        return m_FilePublicName + " (" + m_FileFullPath + ")";
    }
}
