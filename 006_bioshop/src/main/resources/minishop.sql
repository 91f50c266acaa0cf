-- MariaDB schema of the shop's database (minishop): the shop's users and the links
-- between users and their information cards (ppid); passwords and ppids compare exactly.
-- Safe to run again.
CREATE TABLE IF NOT EXISTS user (
  id    INT AUTO_INCREMENT PRIMARY KEY,
  uid   VARCHAR(64)  NOT NULL UNIQUE,
  fname VARCHAR(128) NOT NULL,
  lname VARCHAR(128) NOT NULL,
  email VARCHAR(255) NOT NULL,
  pswd  VARCHAR(128) NOT NULL
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_nopad_bin;
CREATE TABLE IF NOT EXISTS uid_2_infocard_id (
  uid        VARCHAR(64)  NOT NULL,
  infocardid VARCHAR(255) NOT NULL,
  PRIMARY KEY (uid, infocardid)
) DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_nopad_bin;
