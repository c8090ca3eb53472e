-- The PRField table and the shipped fields; run at each connection, it creates the table if it is missing and puts the shipped rows back as they stand here.
CREATE TABLE IF NOT EXISTS PRField (
  prID INT PRIMARY KEY,
  prTableName VARCHAR(64) NOT NULL,
  prName VARCHAR(64) NOT NULL,
  prType INT,
  prLength INT,
  prExtType INT,
  prEnumName VARCHAR(64),
  prEnumCaption VARCHAR(64),
  prFlags INT
);
MERGE INTO PRField KEY (prID) VALUES
  (1, 'PRProject', 'prID', 4, NULL, NULL, NULL, NULL, 0),
  (2, 'PRProject', 'prName', 1, 64, 0, NULL, NULL, 4),
  (3, 'PRProject', 'prStart', 11, NULL, 121, NULL, NULL, 4),
  (4, 'PRProject', 'prBudget', 8, NULL, 120, NULL, NULL, 4),
  (5, 'PRProject', 'prStatus', 5, NULL, 125, 'prtaskstatus', 'Status', 4),
  (6, 'PRProject', 'prModBy', 1, 64, 0, NULL, NULL, 0),
  (7, 'PRProject', 'prPctComplete', 8, NULL, 124, NULL, NULL, 0),
  (8, 'PRProject', 'prSecret', 1, 32, 0, NULL, NULL, 2),
  (9, 'PRProject', 'prCode', 1, 20, 0, NULL, NULL, 4),
  (10, 'PRProject', 'prIsOpen', 5, NULL, 123, NULL, NULL, 132),
  (11, 'PRResource', 'prName', 1, 64, 0, NULL, NULL, 4);
