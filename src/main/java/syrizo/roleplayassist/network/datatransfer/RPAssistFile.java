package syrizo.roleplayassist.network.datatransfer;

public class RPAssistFile {


    public String filename;

    /**
     * If the server has sent all the needed binary data
     */
    public boolean loaded;

}
