class SAMain {

    public static void main(String[] args) {//shows the dialogs, then ends the program
        new SAShowDialogs().showWarning();
        System.exit(0);
    }
}
