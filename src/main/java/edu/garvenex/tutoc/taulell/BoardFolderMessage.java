package edu.garvenex.tutoc.taulell;

import edu.garvenex.tutoc.bustia.CorreuElectronic;

/**
 * Un missatge d'una carpeta d'un taulell: té els mateixos camps que un correu.
 */
public class BoardFolderMessage extends CorreuElectronic {
}
