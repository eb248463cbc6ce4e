/*
 * Keeps a draughts position as a grid of PieceType values and converts screen pixels to board
 * squares and back, using margins scaled by AppSettings. getLegalMoves and getLegalJumpsFrom build
 * move lists for one side from the grid and the Settings flags. Each non-empty result replaces the
 * shared legalMoves array, and checkMove, getMove, isMove and getJumpMoves search only that array,
 * so they find nothing while it is null. Accepted moves pass through makeMove, which records them
 * in moveHistory and applies them with Move.perform. undo pops that history and reverses moves
 * with Move.undo, and subclasses supply createBoard and getPositionValue.
 */
package com.game.damamaroc;

import com.dalrarel.mtx.settings.AppSettings;

import java.util.ArrayList;

public abstract class Board {
	public int COLS = 8;// sutun sayisi
	public int ROWS = 8;// satir sayisi
	public float MARGIN_X_LEFT = 24 * AppSettings.getWorldPositionXRatio(); // Left margin
	public float MARGIN_X_RIGHT = 24 * AppSettings.getWorldPositionXRatio(); // Right margin
	public float MARGIN_Y_BOTTOM = 194 * AppSettings.getWorldPositionYRatio(); // Bottom margin
	public float MARGIN_Y_TOP = 175 * AppSettings.getWorldPositionYRatio(); // Top margin
	public float BOARD_SIZE_X = AppSettings.SCREEN_W - MARGIN_X_LEFT
			- MARGIN_X_RIGHT;// Dama tahtasinin genisligi
	public float BOARD_SIZE_Y = AppSettings.SCREEN_H - MARGIN_Y_BOTTOM
			- MARGIN_Y_TOP;// Dama tahtasinin yuksekligi
	/**
	 * The square width divides the horizontal size by ROWS because in this class a row index runs
	 * along the x axis (see getRow and getX). For example, a 480-wide screen with a ratio of 1
	 * gives 480 - 24 - 24 = 432 and squares 54 wide.
	 */
	public float SQUARE_SIZE_X = BOARD_SIZE_X / ROWS;
	public float SQUARE_SIZE_Y = BOARD_SIZE_Y / COLS;
	/**
	 * Indexed [row][col] and expected to be ROWS by COLS; the move methods index it without null
	 * or size checks, so it must be filled before they run.
	 */
	public PieceType pieces[][];// Dama taslari burada tutulmakta
	/**
	 * Cache of the last non-empty list built by getLegalMoves or getLegalJumpsFrom; every lookup
	 * method below reads this instead of the grid.
	 */
	public Move[] legalMoves;// Yapilabilecek hamleler burada tutulmakta
	public boolean gameOver = false;
	
	/**
	 * Set by makeMove for both performed and undone moves; while it is non-null, selectPiece
	 * ignores its arguments and selects this move's destination.
	 */
	public Move currentMove;
	public Move currentUndoMove;
	/**
	 * Reset and possibly set by each undo call, telling the caller that another undo is needed to
	 * finish a jump sequence.
	 */
	public boolean isUndoAgain;
	public boolean hasPieceSelected = false;
	public int startedRow = -1;
	public int startedCol = -1;
	public int targetedRow = -1;
	public int targetedCol = -1;
	/**
	 * -1 means no selection; checkMove matches cached moves against this square as their origin.
	 */
	public int selectedRow = -1;
	public int selectedCol = -1;
	public ArrayList<Move> moveHistory = new ArrayList<Move>();

	public abstract void createBoard();

	public abstract int getPositionValue(int row, int col);

	/**
	 * Accepts a destination only if the cached list has a move from the selected square to it, and
	 * then performs that move. The first match wins, and false leaves the board and history
	 * untouched.
	 */
	public boolean checkMove(int row, int col) {
		if (legalMoves != null) {
			for (int i = 0; i < legalMoves.length; ++i) {
				if (legalMoves[i].fromRow == selectedRow
						&& legalMoves[i].fromCol == selectedCol
						&& legalMoves[i].toRow == row
						&& legalMoves[i].toCol == col) {
					makeMove(legalMoves[i], false);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * isUndo chooses the direction: false appends the move to moveHistory before applying it, and
	 * true only reverses it, because undo has already removed it from the history.
	 */
	public void makeMove(Move move, boolean isUndo) {
		currentMove = move;
		if (!isUndo) {// hamle yapilacaksa
			moveHistory.add(move);
			move.perform(pieces);
		} else {// hamle geri alinacaksa
			move.undo(pieces);

		}
		// Cleared in both directions, so the player has to select again after every applied or
		// reversed move.
		hasPieceSelected = false;
		
		
		
	}

	/**
	 * Returns false with no change when the history is empty; otherwise it reverses exactly one
	 * move per call and leaves continued undoing to the caller through isUndoAgain.
	 */
	public boolean undo(Turn turn){
		isUndoAgain=false;
		int undoIndex = moveHistory.size();
		if (undoIndex > 0) {
			Move moveToBeUndone = moveHistory.remove(undoIndex - 1);
			// Marked before makeMove runs, so the move carries the flag while it is reversed.
			moveToBeUndone.isUndo = true;
			if (moveToBeUndone.isJump) {
				//Eger yenen tas bir hamleyse, yeniden undo yapmalıyız
				int controllerIndex=moveHistory.size();
				if(controllerIndex>0){
					Move controllerMove=moveHistory.get(controllerIndex-1);
					if(controllerMove.isJump){
						// The check only looks one move back, so a longer chain is reported one
						// step at a time as each undo re-examines the new last entry.
						if(controllerMove.eatenPiece==moveToBeUndone.eatenPiece){
							isUndoAgain=true;
						}
					}
				}
					
			}
			makeMove(moveToBeUndone, true);
			// Kept separately from currentMove so callers can tell which move the last undo
			// reversed.
			currentUndoMove=moveToBeUndone;
			return true;
		}
		return false;
	}

	public Board() {

	}

	/**
	 * Any index outside 0..ROWS-1 or 0..COLS-1 yields PieceType.NULL instead of an array
	 * exception, so callers can probe neighbours past the edge.
	 */
	public PieceType pieceAt(int row, int col) {
		if (row < 0 || row > ROWS - 1 || col < 0 || col > COLS - 1) {
			return PieceType.NULL;
		}
		return pieces[row][col];
	}

	public void selectPiece(int row, int col) {
		// burada tas yerine konulmadan secime imkan verilmiyor.
		if (currentMove == null) {
			selectedRow = row;
			selectedCol = col;
		} else {
			selectedRow = currentMove.toRow;
			selectedCol = currentMove.toCol;
		}

		hasPieceSelected = true;
	}

	/**
	 * false selects PLAYER_1 and true selects PLAYER_2. Because getLegalMoves is called, a side
	 * with moves also gets its moves written into the legalMoves cache.
	 */
	boolean isGameOver(boolean otherPlayerIsDead) {

		Turn turn;
		if (!otherPlayerIsDead) {
			turn = Turn.PLAYER_1;
		} else {
			turn = Turn.PLAYER_2;
		}
		gameOver = getLegalMoves(turn) == null;

		return gameOver;
	}

	/**
	 * Copies each cell value into a new array, so later writes to the copy's grid do not change
	 * pieces.
	 */
	PieceType[][] copyBoard() {
		PieceType boardCopy[][] = new PieceType[ROWS][COLS];
		for (byte row = 0; row < COLS; ++row) {
			for (byte col = 0; col < ROWS; ++col) {
				boardCopy[row][col] = pieces[row][col];
			}
		}
		return boardCopy;
	}

	/**
	 * Fills a new BoardEight from this board's own grid; only pieces is set on it, and every other
	 * field keeps whatever BoardEight's construction gives it.
	 */
	Board copyBoard(Board b) {
		Board newBoard = new BoardEight();
		PieceType boardCopy[][] = new PieceType[ROWS][COLS];
		for (byte row = 0; row < COLS; ++row) {
			for (byte col = 0; col < ROWS; ++col) {
				boardCopy[row][col] = pieces[row][col];
			}
		}
		newBoard.pieces = boardCopy;
		return newBoard;
	}

	/**
	 * Removes the left margin and scales by squares across the board. With a margin of 24 and a
	 * width of 432, x = 78 gives 54 / 432 * 8 = 1.0, which is row 1.
	 */
	public int getRow(double pixelx) {
		return (int) Math.floor((pixelx - MARGIN_X_LEFT) / (BOARD_SIZE_X)
				* ROWS);
	}

	/**
	 * Adds the bottom margin, scales by COLS and subtracts ROWS - 1. If pixely + MARGIN_Y_BOTTOM
	 * is 0.9 of BOARD_SIZE_Y, floor(7.2) = 7 gives column 0, and one more square height gives
	 * column 1.
	 */
	public int getCol(double pixely) {
		return (int) Math.floor((pixely + MARGIN_Y_BOTTOM) / (BOARD_SIZE_Y)
				* COLS)
				- (ROWS - 1);
	}

	/**
	 * Takes a pixel offset already measured from the board edge, so no margin is removed; half a
	 * square width gives 0.
	 */
	public int getLocalRow(double pixel) {

		return (int) Math.floor(pixel / (BOARD_SIZE_X) * ROWS);
	}

	public int getLocalCol(double pixel) {

		return (int) Math.floor(pixel / (BOARD_SIZE_Y) * COLS);
	}

	/**
	 * Returns the left edge of the square, so getRow(getX(r)) gives r back, apart from float
	 * rounding.
	 */
	public float getX(int row) {
		return row * SQUARE_SIZE_X + MARGIN_X_LEFT;
	}

	/**
	 * Returns the edge of the column's square that lies MARGIN_Y_BOTTOM plus col square heights
	 * from the bottom.
	 */
	public float getY(int col) {
		return col * SQUARE_SIZE_Y + MARGIN_Y_BOTTOM;
	}

	/**
	 * Builds moves in three stages: one-square jumps for every piece, long king captures when
	 * longMove is on, then plain steps. Plain steps are added only if no jump was found or
	 * forceJump is off.
	 */
	public ArrayList<Move> getLegalMoves(Turn turn) {
		// **Piece type** olusturma
		PieceType majorPiece; // 1 dama
		PieceType kingPiece; // 2 dama
		if (turn == Turn.PLAYER_1) {
			majorPiece = PieceType.PLAYER_1_NORMAL;
			kingPiece = PieceType.PLAYER_1_KING;

		} else {
			majorPiece = PieceType.PLAYER_2_NORMAL;
			kingPiece = PieceType.PLAYER_2_KING;
		}

		ArrayList<Move> legalMoves = new ArrayList<Move>();

		// Stage one: each own piece tries a jump over each of the four diagonal neighbours;
		// canJump applies the bounds, empty landing, opponent and direction rules.
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				if (pieces[row][col] == majorPiece
						|| pieces[row][col] == kingPiece) {
					int adjacentRow = row + 1;
					int adjacentCol = col + 1;
					int nextRow = row + 2;
					int nextCol = col + 2;
					if (canJump(turn, row, col, adjacentRow, adjacentCol,
							nextRow, nextCol)) {
						legalMoves.add(new Move(row, col, nextRow, nextCol,
								true));

					}

					adjacentRow = row - 1;
					adjacentCol = col + 1;
					nextRow = row - 2;
					nextCol = col + 2;
					if (canJump(turn, row, col, adjacentRow, adjacentCol,
							nextRow, nextCol)) {
						legalMoves.add(new Move(row, col, nextRow, nextCol,
								true));
					}

					adjacentRow = row + 1;
					adjacentCol = col - 1;
					nextRow = row + 2;
					nextCol = col - 2;

					if (canJump(turn, row, col, adjacentRow, adjacentCol,
							nextRow, nextCol)) {
						legalMoves.add(new Move(row, col, nextRow, nextCol,
								true));
					}

					adjacentRow = row - 1;
					adjacentCol = col - 1;
					nextRow = row - 2;
					nextCol = col - 2;
					if (canJump(turn, row, col, adjacentRow, adjacentCol,
							nextRow, nextCol)) {
						legalMoves.add(new Move(row, col, nextRow, nextCol,
								true));
					}
				}
			}
		}
		// Stage two: a king may capture from a distance along any diagonal. It needs only empty
		// squares before the opponent piece and at least one empty square after it.
		if (Settings.longMove) {
			// PLAYER TAKIP ET DAMAYA GECMIS MI ONU BUL!!!
			for (int row = 0; row < ROWS; row++) {
				for (int col = 0; col < COLS; col++) {
					if (pieces[row][col] == kingPiece) {
						// bulunan kral tas icin sag asagi kosulu;
						int adjacentRow = row + 1;
						int adjacentCol = col + 1;

						// Example: a king at (0,0) with (1,1) empty, an opponent at (2,2), (3,3)
						// and (4,4) empty and its own piece at (5,5) gets jumps to (3,3) and
						// (4,4); the scan stops at (5,5).
						while (adjacentRow < ROWS && adjacentCol < COLS) {

							// The index is advanced inside the array access, so after each read
							// adjacentRow/adjacentCol point one square past the cell just read;
							// this is why the following lines subtract 1.
							if (pieces[adjacentRow++][adjacentCol++] == PieceType.EMPTY_SQUARE) {
								// bos kare, taramaya devam
							} else {
								if (pieces[adjacentRow - 1][adjacentCol - 1] == majorPiece
										|| pieces[adjacentRow - 1][adjacentCol - 1] == kingPiece) {
									// A piece of the moving side blocks this diagonal completely,
									// so no capture is possible in it.
									break;// pes tasimiz cekilmeyecegi icin asagi
											// hamle olusturmaya gerek yok
								} else {
									// Every empty square after the first opponent piece is a
									// landing square, until the next occupied square or the board
									// edge.
									while (adjacentRow < ROWS && adjacentCol < COLS) {
										if (pieces[adjacentRow++][adjacentCol++] != PieceType.EMPTY_SQUARE) {
											break;
										}
										legalMoves.add(new Move(row, col,
												adjacentRow - 1, adjacentCol - 1,
												true));
									}
								}
								// Scanning ends after the first non-empty square, so a long
								// capture never passes a second piece in the same direction.
								break;
							}
						}

						// bulunan kral tas icin sol asagi kosulu;
						adjacentRow = row + 1;
						adjacentCol = col - 1;

						while (adjacentRow < ROWS && adjacentCol >= 0) {

							if (pieces[adjacentRow++][adjacentCol--] == PieceType.EMPTY_SQUARE) {
								// bos kare, taramaya devam
							} else {
								if (pieces[adjacentRow - 1][adjacentCol + 1] == majorPiece
										|| pieces[adjacentRow - 1][adjacentCol + 1] == kingPiece) {
									break;// pes tasimiz cekilmeyecegi icin asagi
											// hamle olusturmaya gerek yok
								} else {
									while (adjacentRow < ROWS && adjacentCol >= 0) {
										if (pieces[adjacentRow++][adjacentCol--] != PieceType.EMPTY_SQUARE) {
											break;
										}
										legalMoves.add(new Move(row, col,
												adjacentRow - 1, adjacentCol + 1,
												true));
									}
								}
								break;
							}
						}

						// bulunan kral tas icin sol yukari kosulu;
						adjacentRow = row - 1;
						adjacentCol = col - 1;

						// In the upward scans the indices are decremented after the read, so +1
						// restores the square just examined.
						while (adjacentRow >= 0 && adjacentCol >= 0) {

							if (pieces[adjacentRow--][adjacentCol--] == PieceType.EMPTY_SQUARE) {
								// bos kare, taramaya devam
							} else {
								if (pieces[adjacentRow + 1][adjacentCol + 1] == majorPiece
										|| pieces[adjacentRow + 1][adjacentCol + 1] == kingPiece) {
									break;// pes tasimiz cekilmeyecegi icin asagi
											// hamle olusturmaya gerek yok
								} else {
									while (adjacentRow >= 0 && adjacentCol >= 0) {
										if (pieces[adjacentRow--][adjacentCol--] != PieceType.EMPTY_SQUARE) {
											break;
										}
										legalMoves.add(new Move(row, col,
												adjacentRow + 1, adjacentCol + 1,
												true));
									}
								}
								break;
							}
						}

						// bulunan kral tas icin sag yukari kosulu;
						adjacentRow = row - 1;
						adjacentCol = col + 1;

						while (adjacentRow >= 0 && adjacentCol < COLS) {

							if (pieces[adjacentRow--][adjacentCol++] == PieceType.EMPTY_SQUARE) {
								// bos kare, taramaya devam
							} else {
								if (pieces[adjacentRow + 1][adjacentCol - 1] == majorPiece
										|| pieces[adjacentRow + 1][adjacentCol - 1] == kingPiece) {
									break;// pes tasimiz cekilmeyecegi icin asagi
											// hamle olusturmaya gerek yok
								} else {
									while (adjacentRow >= 0 && adjacentCol < COLS) {
										if (pieces[adjacentRow--][adjacentCol++] != PieceType.EMPTY_SQUARE) {
											break;
										}
										legalMoves.add(new Move(row, col,
												adjacentRow + 1, adjacentCol - 1,
												true));
									}
								}
								break;
							}
						}

					}
				}
			}

		}

		// When forceJump is on and any jump exists, plain steps are left out, so the player has to
		// capture.
		if (legalMoves.size() == 0 || Settings.forceJump == false) {

			for (int row = 0; row < ROWS; row++) {
				for (int col = 0; col < COLS; col++) {
					if (pieces[row][col] == majorPiece
							|| pieces[row][col] == kingPiece) {
						// Four diagonal steps; adjacentCol keeps col + 1 into the second check, so
						// only the row changes there.
						int adjacentRow = row + 1;
						int adjacentCol = col + 1;
						if (canMove(turn, row, col, adjacentRow, adjacentCol)) {
							legalMoves.add(new Move(row, col, adjacentRow,
									adjacentCol, false));

						}

						adjacentRow = row - 1;
						if (canMove(turn, row, col, adjacentRow, adjacentCol)) {
							legalMoves.add(new Move(row, col, adjacentRow,
									adjacentCol, false));
						}

						adjacentRow = row + 1;
						adjacentCol = col - 1;

						if (canMove(turn, row, col, adjacentRow, adjacentCol)) {
							legalMoves.add(new Move(row, col, adjacentRow,
									adjacentCol, false));
						}

						adjacentRow = row - 1;
						adjacentCol = col - 1;
						if (canMove(turn, row, col, adjacentRow, adjacentCol)) {
							legalMoves.add(new Move(row, col, adjacentRow,
									adjacentCol, false));
						}
					}
				}
			}
			// With longMove, a king also slides any distance along an empty diagonal, adding one
			// plain move per empty square.
			if (Settings.longMove) {
				// HANGI SAGLIKLI KAFALI KRAL TASIN MOBIL OLARAK OYNADIGI
				// BELIRLEYELIM!!!
				for (int row = 0; row < ROWS; row++) {
					for (int col = 0; col < COLS; col++) {
						if (pieces[row][col] == kingPiece) {
							// bulunan kral tas icin sag asagi kosulu;
							int adjacentRow = row + 1;
							int adjacentCol = col + 1;

							while (adjacentRow < ROWS && adjacentCol < COLS) {

								// The first occupied square ends the slide in that direction;
								// captures were already handled in stage two.
								if (pieces[adjacentRow++][adjacentCol++] == PieceType.EMPTY_SQUARE) {
									legalMoves.add(new Move(row, col,
											adjacentRow - 1, adjacentCol - 1,
											false));

								} else {
									break;
								}
							}

							// bulunan kral tas icin sol asagi kosulu;
							adjacentRow = row + 1;
							adjacentCol = col - 1;

							while (adjacentRow < ROWS && adjacentCol >= 0) {

								if (pieces[adjacentRow++][adjacentCol--] == PieceType.EMPTY_SQUARE) {
									legalMoves.add(new Move(row, col,
											adjacentRow - 1, adjacentCol + 1,
											false));

								} else {
									break;
								}
							}

							// bulunan kral tas icin sol yukari kosulu;
							adjacentRow = row - 1;
							adjacentCol = col - 1;

							while (adjacentRow >= 0 && adjacentCol >= 0) {

								if (pieces[adjacentRow--][adjacentCol--] == PieceType.EMPTY_SQUARE) {
									legalMoves.add(new Move(row, col,
											adjacentRow + 1, adjacentCol + 1,
											false));

								} else {
									break;
								}
							}

							// bulunan kral tas icin sag yukari kosulu;
							adjacentRow = row - 1;
							adjacentCol = col + 1;

							while (adjacentRow >= 0 && adjacentCol < COLS) {

								if (pieces[adjacentRow--][adjacentCol++] == PieceType.EMPTY_SQUARE) {
									legalMoves.add(new Move(row, col,
											adjacentRow + 1, adjacentCol - 1,
											false));

								} else {
									break;
								}
							}

						}
					}
				}

			}
		}

		// When nothing is found, gameOver is set and null is returned, and this.legalMoves keeps
		// its previous contents.
		if (legalMoves.size() == 0) {
			gameOver = true;
			return null;
		} else {
			int size = legalMoves.size();
			// The array copy becomes the cache that checkMove, getMove, isMove and getJumpMoves
			// search.
			this.legalMoves = new Move[size];
			for (int i = 0; i < size; ++i) {
				this.legalMoves[i] = legalMoves.get(i);
			}

			return legalMoves;
		}

	}

	/**
	 * Finds continuation jumps for the piece that previousMove moved, reading the grid at
	 * previousMove's destination. It should therefore be called after the move is performed, and
	 * it returns null when no jump exists.
	 */
	public ArrayList<Move> getLegalJumpsFrom(Turn turn, Move previousMove) {

		// **Piece type** olusturma
		PieceType majorPiece; // 1 dama
		PieceType kingPiece; // 2 dama
		if (turn == Turn.PLAYER_1) {
			majorPiece = PieceType.PLAYER_1_NORMAL;
			kingPiece = PieceType.PLAYER_1_KING;

		} else {
			majorPiece = PieceType.PLAYER_2_NORMAL;
			kingPiece = PieceType.PLAYER_2_KING;
		}
		int jumpDirection = -1;
		int downLeft = 0;
		int downRight = 1;
		int upRight = 2;
		int upLeft = 3;
		// The direction of the move that just landed here decides which long king scan below is
		// skipped. Each value matches the block that would scan back along the diagonal the piece
		// arrived on. For example, a move from (2,2) to (4,4) gives upRight, and the upRight block
		// scans toward row - 1, col - 1.
		if (previousMove.toRow > previousMove.fromRow) {
			if (previousMove.toCol > previousMove.fromCol) {
				jumpDirection = upRight;

			} else {
				jumpDirection = upLeft;
			}

		} else {
			if (previousMove.toCol < previousMove.fromCol) {
				jumpDirection = downLeft;

			} else {
				jumpDirection = downRight;
			}
		}

		// Only the landing square is examined, so jumps by any other piece of the same side are
		// never offered here.
		int row = previousMove.toRow;
		int col = previousMove.toCol;

		ArrayList<Move> legalMoves = new ArrayList<Move>();

		// If the square does not hold a piece of this side, both stages add nothing and the result
		// is null.
		if (pieces[row][col] == majorPiece || pieces[row][col] == kingPiece) {
			int adjacentRow = row + 1;
			int adjacentCol = col + 1;
			int nextRow = row + 2;
			int nextCol = col + 2;
			// The one-square jumps are tried in all four directions; only the long king scans
			// below skip the direction the piece arrived from.
			if (canJump(turn, row, col, adjacentRow, adjacentCol, nextRow,
					nextCol)) {
				legalMoves.add(new Move(row, col, nextRow, nextCol, true));

			}

			adjacentRow = row - 1;
			adjacentCol = col + 1;
			nextRow = row - 2;
			nextCol = col + 2;
			if (canJump(turn, row, col, adjacentRow, adjacentCol, nextRow,
					nextCol)) {
				legalMoves.add(new Move(row, col, nextRow, nextCol, true));
			}

			adjacentRow = row + 1;
			adjacentCol = col - 1;
			nextRow = row + 2;
			nextCol = col - 2;

			if (canJump(turn, row, col, adjacentRow, adjacentCol, nextRow,
					nextCol)) {
				legalMoves.add(new Move(row, col, nextRow, nextCol, true));
			}

			adjacentRow = row - 1;
			adjacentCol = col - 1;
			nextRow = row - 2;
			nextCol = col - 2;
			if (canJump(turn, row, col, adjacentRow, adjacentCol, nextRow,
					nextCol)) {
				legalMoves.add(new Move(row, col, nextRow, nextCol, true));
			}
		}
		// The same long capture scan as in getLegalMoves, run only for a king on the landing
		// square, with one diagonal skipped according to jumpDirection.
		if (Settings.longMove) {
			// PLAYER TAKIP ET DAMAYA GECMIS MI ONU BUL!!!
			if (pieces[row][col] == kingPiece) {

				// bulunan kral tas icin sag asagi kosulu;
				if (jumpDirection != downLeft) {

					int adjacentRow = row + 1;
					int adjacentCol = col + 1;

					while (adjacentRow < ROWS && adjacentCol < COLS) {

						if (pieces[adjacentRow++][adjacentCol++] == PieceType.EMPTY_SQUARE) {
							// bos kare, taramaya devam
						} else {
							if (pieces[adjacentRow - 1][adjacentCol - 1] == majorPiece
									|| pieces[adjacentRow - 1][adjacentCol - 1] == kingPiece) {
								break;// pes tasimiz cekilmeyecegi icin asagi
										// hamle olusturmaya gerek yok
							} else {
								while (adjacentRow < ROWS && adjacentCol < COLS) {
									if (pieces[adjacentRow++][adjacentCol++] != PieceType.EMPTY_SQUARE) {
										break;
									}
									legalMoves.add(new Move(row, col,
											adjacentRow - 1, adjacentCol - 1,
											true));

								}

							}
							break;
						}

					}

				}
				// bulunan kral tas icin sol asagi kosulu;

				if (jumpDirection != downRight) {
					int adjacentRow = row + 1;
					int adjacentCol = col - 1;

					while (adjacentRow < ROWS && adjacentCol >= 0) {

						if (pieces[adjacentRow++][adjacentCol--] == PieceType.EMPTY_SQUARE) {
							// bos kare, taramaya devam
						} else {
							if (pieces[adjacentRow - 1][adjacentCol + 1] == majorPiece
									|| pieces[adjacentRow - 1][adjacentCol + 1] == kingPiece) {
								break;// pes tasimiz cekilmeyecegi icin asagi
										// hamle olusturmaya gerek yok
							} else {
								while (adjacentRow < ROWS && adjacentCol >= 0) {
									if (pieces[adjacentRow++][adjacentCol--] != PieceType.EMPTY_SQUARE) {
										break;
									}
									legalMoves.add(new Move(row, col,
											adjacentRow - 1, adjacentCol + 1,
											true));

								}

							}
							break;
						}

					}
				}

				// bulunan kral tas icin sol yukari kosulu;

				if (jumpDirection != upRight) {
					int adjacentRow = row - 1;
					int adjacentCol = col - 1;

					while (adjacentRow >= 0 && adjacentCol >= 0) {

						if (pieces[adjacentRow--][adjacentCol--] == PieceType.EMPTY_SQUARE) {
							// bos kare, taramaya devam
						} else {
							if (pieces[adjacentRow + 1][adjacentCol + 1] == majorPiece
									|| pieces[adjacentRow + 1][adjacentCol + 1] == kingPiece) {
								break;// pes tasimiz cekilmeyecegi icin asagi
										// hamle olusturmaya gerek yok
							} else {
								while (adjacentRow >= 0 && adjacentCol >= 0) {
									if (pieces[adjacentRow--][adjacentCol--] != PieceType.EMPTY_SQUARE) {
										break;
									}
									legalMoves.add(new Move(row, col,
											adjacentRow + 1, adjacentCol + 1,
											true));

								}
							}
							break;
						}

					}
				}

				// bulunan kral tas icin sag yukari kosulu;

				if (jumpDirection != upLeft) {

					int adjacentRow = row - 1;
					int adjacentCol = col + 1;

					while (adjacentRow >= 0 && adjacentCol < COLS) {

						if (pieces[adjacentRow--][adjacentCol++] == PieceType.EMPTY_SQUARE) {
							// bos kare, taramaya devam
						} else {
							if (pieces[adjacentRow + 1][adjacentCol - 1] == majorPiece
									|| pieces[adjacentRow + 1][adjacentCol - 1] == kingPiece) {
								break;// pes tasimiz cekilmeyecegi icin asagi
										// hamle olusturmaya gerek yok
							} else {
								while (adjacentRow >= 0 && adjacentCol < COLS) {
									if (pieces[adjacentRow--][adjacentCol++] != PieceType.EMPTY_SQUARE) {
										break;
									}

									legalMoves.add(new Move(row, col,
											adjacentRow + 1, adjacentCol - 1,
											true));

								}

							}

							break;
						}

					}

				}
			}

		}
		// A non-empty result replaces the cache with only these continuation jumps, so checkMove
		// then accepts nothing else; on null the cache is left unchanged.
		if (legalMoves.size() == 0) {
			return null;
		} else {
			int size = legalMoves.size();
			this.legalMoves = new Move[size];
			for (int i = 0; i < size; ++i) {
				this.legalMoves[i] = legalMoves.get(i);
			}
			return legalMoves;
		}

	}

	/**
	 * Checks a two-square jump from current over intermediate to next.
	 */
	private boolean canJump(Turn turn, int currentRow, int currentCol,
			int intermediateRow, int intermediateCol, int nextRow, int nextCol) {
		// Only the landing square is bounds-checked; the intermediate square lies between two
		// in-range squares, so it is always in range too.
		if (nextRow < 0 || nextRow >= ROWS || nextCol < 0 || nextCol >= COLS) {
			return false;
		}
		if (pieces[nextRow][nextCol] != PieceType.EMPTY_SQUARE) {
			return false;
		}
		if (turn == Turn.PLAYER_1) {
			// With backwardMove off, a normal piece may jump only forward: for PLAYER_1 forward
			// means increasing column, and for PLAYER_2 decreasing column. Kings are not limited.
			if (Settings.backwardMove == false) {
				if (pieces[currentRow][currentCol] == PieceType.PLAYER_1_NORMAL
						&& nextCol < currentCol) {
					return false;
				}
			}
			// The jumped square must hold an opponent normal piece or king. An empty square or an
			// own piece fails, and a PLAYER_1 piece at (2,2) with PLAYER_2_NORMAL at (3,3) and
			// (4,4) empty succeeds.
			return pieces[intermediateRow][intermediateCol] == PieceType.PLAYER_2_NORMAL
					|| pieces[intermediateRow][intermediateCol] == PieceType.PLAYER_2_KING;

		} else {
			if (Settings.backwardMove == false) {
				if (pieces[currentRow][currentCol] == PieceType.PLAYER_2_NORMAL
						&& nextCol > currentCol) {
					return false;
				}
			}
			return pieces[intermediateRow][intermediateCol] == PieceType.PLAYER_1_NORMAL
					|| pieces[intermediateRow][intermediateCol] == PieceType.PLAYER_1_KING;
		}
	}

	/**
	 * Checks a one-square step: the target must be in range and empty. Normal pieces must step
	 * forward no matter what backwardMove says, while kings may step in any direction.
	 */
	private boolean canMove(Turn turn, int currentRow, int currentCol,
			int nextRow, int nextCol) {
		if (nextRow < 0 || nextRow >= ROWS || nextCol < 0 || nextCol >= COLS) {
			return false;
		}
		if (pieces[nextRow][nextCol] != PieceType.EMPTY_SQUARE) {
			return false;
		}
		if (turn == Turn.PLAYER_1) {
			// Example: a PLAYER_1 normal piece at (2,3) moving to (3,2) has nextCol 2 < 3 and is
			// rejected; the same move by a PLAYER_1 king is allowed.
			return (pieces[currentRow][currentCol] != PieceType.PLAYER_1_NORMAL || nextCol >= currentCol);
		} else {
			return (pieces[currentRow][currentCol] != PieceType.PLAYER_2_NORMAL || nextCol <= currentCol);
		}
	}

	/**
	 * Counts the cells equal to the given type over the whole grid; it returns 0 if none match.
	 */
	int getTotalPiece(PieceType piece) {
		int size = 0;
		for (int row = 0; row < ROWS; ++row) {
			for (int col = 0; col < COLS; ++col) {
				if (pieces[row][col] == piece) {
					++size;
				}
			}
		}
		return size;
	}

	/**
	 * Searches only the cached list and returns its first entry with these coordinates, or null
	 * when there is no match or no cache.
	 */
	public Move getMove(int fromRow, int fromCol, int toRow, int toCol) {

		if (legalMoves != null) {
			for (int i = 0; i < legalMoves.length; ++i) {
				if (legalMoves[i].fromRow == fromRow
						&& legalMoves[i].fromCol == fromCol
						&& legalMoves[i].toRow == toRow
						&& legalMoves[i].toCol == toCol) {
					return legalMoves[i];
				}
			}
		}
		return null;
	}

	/**
	 * True when any cached move starts at this square, so a caller can tell whether selecting it
	 * can lead anywhere.
	 */
	public boolean isMove(int fromRow, int fromCol) {

		if (legalMoves != null) {
			for (int i = 0; i < legalMoves.length; ++i) {
				if (legalMoves[i].fromRow == fromRow
						&& legalMoves[i].fromCol == fromCol) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Filters the cache to jumps and returns a new list, empty rather than null when there are
	 * none or no cache exists.
	 */
	public ArrayList<Move> getJumpMoves() {
		ArrayList<Move> moves = new ArrayList<Move>();
		if (legalMoves != null) {
			for (int i = 0; i < legalMoves.length; ++i) {
				if (legalMoves[i].isJump) {
					moves.add(legalMoves[i]);
				}
			}
		}
		return moves;
	}
}
